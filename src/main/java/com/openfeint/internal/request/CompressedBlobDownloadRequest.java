/*
 * Turns a downloaded body into plain bytes before subclasses see it: onSuccess picks a path from
 * the compression method that CompressedBlobPostRequest reports, inflates the data when that path
 * calls for it, and hands the result to onSuccessDecompress. An IOException while inflating is
 * reported through onFailure instead.
 */
package com.openfeint.internal.request;

import com.raldeza.shuiguoji.R;
import com.openfeint.internal.OpenFeintInternal;
import com.openfeint.internal.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class CompressedBlobDownloadRequest extends DownloadRequest {

	protected abstract void onSuccessDecompress(byte[] data);

	@Override
	protected final void onSuccess(byte[] data) {
		try {
			switch (CompressedBlobPostRequest.compressionMethod()) {
			case LegacyHeaderless: {
				InputStream is = new InflaterInputStream(new ByteArrayInputStream(data));
                data = Util.toByteArray(is);
				break;
			}
			case Default: {
				int i;
				// The header is compared only when the data is strictly longer than it; otherwise
				// i stays 0 and the data passes through unchanged.
				if (CompressedBlobPostRequest.MagicHeader.length < data.length) {
					for (i = 0; i < CompressedBlobPostRequest.MagicHeader.length; ++i) {
						if (CompressedBlobPostRequest.MagicHeader[i] != data[i])
							break;
					}
				} else {
					i = 0;
				}
				// only data starting with the magic header is compressed
				if (i == CompressedBlobPostRequest.MagicHeader.length) {
					// Inflation starts past the header and four more bytes, which are skipped
					// unread.
					int offset = CompressedBlobPostRequest.MagicHeader.length + 4;
					InputStream is = new ByteArrayInputStream(data, offset, data.length - offset);
					is = new InflaterInputStream(is);
	                data = Util.toByteArray(is);
				}
				break;
			}
			case Uncompressed:
			default:
				break;
			}
						
			onSuccessDecompress(data);
		} catch (IOException exc) {
			onFailure(OpenFeintInternal.getRString(R.string.of_io_exception_on_download));
		}
	}
}
