// Stand-in for the cloud storage client (com.baidubce): credentials, endpoint and upload part size.
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceSessionCredentials;

public class BosClientConfiguration {
    DefaultBceSessionCredentials credentials;
    String endpoint;
    long uploadSegmentPart = 2048L;

    public void setCredentials(DefaultBceSessionCredentials credentials) {
        this.credentials = credentials;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setUploadSegmentPart(long uploadSegmentPart) {
        this.uploadSegmentPart = uploadSegmentPart;
    }
}
