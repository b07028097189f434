// Stand-in for UpdateAppUtils (com.vector.update_app), written for this project.
package com.vector.update_app;

import java.io.Serializable;

/** One update: where the APK is, where it goes, and how the dialog behaves. */
public class UpdateAppBean implements Serializable {
    private String apkFileUrl;
    private String targetPath;
    private boolean constraint;
    private boolean hideDialog;
    private transient HttpManager httpManager;

    public String getApkFileUrl() { return apkFileUrl; }

    public String getTargetPath() { return targetPath; }

    public boolean isConstraint() { return constraint; }

    public boolean isHideDialog() { return hideDialog; }

    public HttpManager getHttpManager() { return httpManager; }
}
