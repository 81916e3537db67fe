// Stand-in for OpenFeint's download request: no network; whoever has the bytes hands them to
// onSuccess, and a failure goes to onFailure.
package com.openfeint.internal.request;

import android.util.Log;

public abstract class DownloadRequest {
	protected abstract void onSuccess(byte[] data);

	public void onFailure(String exceptionMessage) {
		Log.w("DownloadRequest", exceptionMessage);
	}
}
