/*
 * Hosts a PermissionPresenter for the activity's whole life. onCreate builds it, binds it to this
 * activity and feeds it the intent extras. Both result callbacks then forward every answer to it,
 * so the presenter must exist before any result arrives.
 */
package permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.torvolix.presenter.base.PermissionPresenter;

/**
 * The screen that hosts PermissionPresenter: it asks for the permissions (or the screen capture)
 * named in its intent and hands the answers to the presenter.
 */
public class PermissionActivity extends AppCompatActivity {

    private PermissionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PermissionPresenter();
        presenter.setActivity(this);
        Bundle arguments = getIntent().getExtras();
        // Missing extras become an empty bundle, so the presenter always receives a non-null one.
        presenter.initArguments(arguments == null ? new Bundle() : arguments);
        // Skips loading when the activity is already finishing by this point.
        if (!isFinishing()) {
            presenter.loadIfNeeded();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
