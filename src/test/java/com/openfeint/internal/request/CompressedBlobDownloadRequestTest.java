/*
 * Checks what the download request hands to onSuccessDecompress under each CompressionMethod, a
 * static field of CompressedBlobPostRequest that every request reads. The anonymous request stores
 * whatever reaches its success and failure hooks, and the tests call onSuccess directly with
 * prepared bodies. Default inflates a body that starts with the magic header and passes any other
 * body through unchanged; LegacyHeaderless inflates the whole body; Uncompressed never inflates.
 */
package com.openfeint.internal.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompressedBlobDownloadRequestTest {
	private byte[] received;
	private String failure;

	private final CompressedBlobDownloadRequest request = new CompressedBlobDownloadRequest() {
		@Override
		protected void onSuccessDecompress(byte[] data) {
			received = data;
		}

		@Override
		public void onFailure(String exceptionMessage) {
			failure = exceptionMessage;
		}
	};

	/**
	 * The method is shared by all requests, so each test puts Default back for the next one.
	 */
	@After
	public void restoreDefault() {
		CompressedBlobPostRequest.method = CompressedBlobPostRequest.CompressionMethod.Default;
	}

	/**
	 * Writes the header raw, then the data deflated after it.
	 */
	private static byte[] deflate(byte[] header, byte[] data) throws IOException {
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		packed.write(header);
		DeflaterOutputStream out = new DeflaterOutputStream(packed);
		out.write(data);
		out.close();
		return packed.toByteArray();
	}

	@Test
	public void eachCompressionMethodHandsOnTheBytesItStoredThem() throws IOException {
		byte[] fruit = "fruit".getBytes();
		// The magic header plus four more bytes, after which the deflated stream begins.
		byte[] header = new byte[CompressedBlobPostRequest.MagicHeader.length + 4];
		System.arraycopy(CompressedBlobPostRequest.MagicHeader, 0, header, 0, header.length - 4);
		request.onSuccess(deflate(header, fruit));
		assertArrayEquals(fruit, received);
		byte[] plain = "plain data".getBytes();
		request.onSuccess(plain);
		assertArrayEquals(plain, received);

		CompressedBlobPostRequest.method = CompressedBlobPostRequest.CompressionMethod.LegacyHeaderless;
		request.onSuccess(deflate(new byte[0], fruit));
		assertArrayEquals(fruit, received);

		CompressedBlobPostRequest.method = CompressedBlobPostRequest.CompressionMethod.Uncompressed;
		byte[] stored = deflate(header, fruit);
		request.onSuccess(stored);
		assertArrayEquals(stored, received);
		assertNull(failure);
	}

	@Test
	public void aFailedInflateReportsTheDownloadError() {
		CompressedBlobPostRequest.method = CompressedBlobPostRequest.CompressionMethod.LegacyHeaderless;
		// Inflating fails, so the success hook gets nothing and the failure hook gets the message.
		request.onSuccess("not deflated".getBytes());
		assertNull(received);
		assertEquals("下载数据时读取出错", failure);
	}
}
