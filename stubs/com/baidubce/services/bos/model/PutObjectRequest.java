// Stand-in for the cloud storage client (com.baidubce): a file to put under a key of a bucket.
package com.baidubce.services.bos.model;

import com.baidubce.model.AbstractBceRequest;
import com.baidubce.services.bos.callback.BosProgressCallback;
import java.io.File;

public class PutObjectRequest extends AbstractBceRequest {
    final String bucketName;
    final String key;
    final File file;
    BosProgressCallback progressCallback;

    public PutObjectRequest(String bucketName, String key, File file) {
        this.bucketName = bucketName;
        this.key = key;
        this.file = file;
    }

    public void setProgressCallback(BosProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public BosProgressCallback getProgressCallback() {
        return progressCallback;
    }
}
