// Stand-in for OpenFeint's blob upload: only what downloads read, the compression in use and the
// header that marks compressed data.
package com.openfeint.internal.request;

public class CompressedBlobPostRequest {
	public enum CompressionMethod {
		Default, Uncompressed, LegacyHeaderless
	}

	public static final byte[] MagicHeader = "BLOBZ".getBytes();

	static CompressionMethod method = CompressionMethod.Default;

	public static CompressionMethod compressionMethod() {
		return method;
	}
}
