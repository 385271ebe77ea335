// Stand-in for the cloud storage client (com.baidubce): told the bytes sent after each part of an upload.
package com.baidubce.services.bos.callback;

import com.baidubce.model.AbstractBceRequest;

public abstract class BosProgressCallback {
    public abstract void onProgress(AbstractBceRequest request, long currentSize, long totalSize);
}
