// Stand-in for OpenFeint's helpers: reads a stream to its end.
package com.openfeint.internal;

import java.io.IOException;
import java.io.InputStream;

public class Util {
	public static byte[] toByteArray(InputStream is) throws IOException {
		return is.readAllBytes();
	}
}
