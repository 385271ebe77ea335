package stats.core.internal.base;

import stats.core.internal.api.IReporter;
import stats.core.internal.config.SdkConfig;
import stats.core.internal.upload.Uploader;

/** Upload settings given before init (Base64 URL, cache dir) and the uploader made from them. */
public abstract class BaseReporter implements IReporter {
    public String reportUrl;
    public String cacheDir;
    public Uploader uploader;

    @Override
    public boolean isForbidden() {
        // The flag is static, so all reporter instances are forbidden or allowed together.
        return SdkConfig.forbidden;
    }
}
