/*
 * Feeds Gongbeishu.main a scripted standard input and captures its UTF-8 output, restoring both
 * streams even on failure. Both x and 11 are rejected with an error message; then 3 is taken as
 * the count, and the numbers 4, 6 and 10 give 60.
 */
package com.raldeza.shuiguoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GongbeishuTest {

	@Test
	public void printsTheLeastCommonMultipleAndAsksAgainAfterBadInput() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("x\n11\n3\n4\n6\n10\n".getBytes("UTF-8")));
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			Gongbeishu.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String shown = printed.toString("UTF-8");
		// A limit of -1 keeps trailing empty pieces, so the number of pieces minus one counts
		// every message.
		assertEquals(2, shown.split("输入错误\\.\\.\\.", -1).length - 1);
		assertTrue(shown, shown.endsWith("[4,6,10,\b] 的最小公倍数是 60\n"));
	}

	@Test
	public void aProductPastTheIntRangeStillGivesTheRightMultiple() {
		assertEquals(300000, new Gongbeishu().commonMultiple(new int[] { 50000, 60000 }));
	}
}
