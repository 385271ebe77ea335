// Stand-in for the cloud storage client (com.baidubce): a request that can be cancelled while it runs.
package com.baidubce.model;

public abstract class AbstractBceRequest {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
