// Stand-in for UpdateAppUtils (com.vector.update_app), written for this project.
package com.vector.update_app;

public class UpdateAppManager {
    private UpdateAppBean updateApp;

    public UpdateAppBean fillUpdateAppData() {
        return updateApp;
    }
}
