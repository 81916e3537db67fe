/*
 * Tests MainDao's users table on Robolectric's application context, and the lower-level DBHandler
 * and BeanHandler on the same table. Setup runs init, which seeds a user named user with 200
 * points. Running init again adds no second seed row, and updateName renames that row. getUserList
 * puts a fixed entry before the names while getUserListIn does not, and scores round-trip by user
 * id.
 */
package com.raldeza.onepiece;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;

import com.raldeza.onepiece.dao.MainDao;
import com.raldeza.onepiece.database.BeanHandler;
import com.raldeza.onepiece.database.DBHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private MainDao dao;

	@Before
	public void createUsers() {
		dao = new MainDao(context);
		dao.init();
	}

	@Test
	public void usersAreSeededOnceAddedRenamedListedAndScored() {
		dao.init();
		dao.adduser("bob");
		dao.updateName("O'Neil");
		assertTrue(dao.checkIsNamed("O'Neil"));
		assertFalse(dao.checkIsNamed("user"));
		assertArrayEquals(new CharSequence[] { "添加新用户", "O'Neil", "bob" }, dao.getUserList());
		assertArrayEquals(new CharSequence[] { "O'Neil", "bob" }, dao.getUserListIn());
		int bob = dao.queryUserId("bob");
		// The seeded row has id 1, so the first added user gets 2.
		assertEquals(2, bob);
		dao.saveFenShu(bob, 350);
		assertEquals(350, dao.getFenShu(bob));
		assertEquals(200, dao.getFenShu(dao.queryUserId("O'Neil")));
	}

	/**
	 * No row has id 99, so reading its score throws from the empty cursor rather than returning a
	 * default.
	 */
	@Test(expected = CursorIndexOutOfBoundsException.class)
	public void anUnknownUserHasNoScore() {
		dao.getFenShu(99);
	}

	public static class Row {
		private String username;
		private int fenshu;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public int getFenshu() {
			return fenshu;
		}

		public void setFenshu(int fenshu) {
			this.fenshu = fenshu;
		}
	}

	@Test
	public void aRowFillsTheCallersBean() throws Exception {
		DBHandler handler = new DBHandler(context);
		Cursor cursor = handler.select("select username, fenshu from users", context);
		// toBean reads the cursor's current row, so the cursor must be moved onto one first.
		cursor.moveToFirst();
		Row row = (Row) BeanHandler.toBean(cursor, Row.class);
		handler.close();
		assertEquals("user", row.getUsername());
		assertEquals(200, row.getFenshu());
	}
}
