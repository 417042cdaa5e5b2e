/*
 * Switches an app-center app between installed and not installed when its check icon is clicked.
 * It first changes the icon and the adapter's AppInstallManager, then calls AppCenterApi. On
 * ApiException it restores both and shows an error toast. Whether the app counts as installed
 * comes from the bind-time flag or the manager, checked on every click.
 */
package com.melbeno.sociax.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.App;

final class MobileAppClickListener implements View.OnClickListener
{

    final MobileAppAdapter adapter;
    private final ImageView icon;
    private final App app;
    /**
     * Starts as the bind-time state and is set to false after an uninstall click. This class never
     * sets it back to true, so after a local install only the manager marks the app as installed.
     */
    private boolean installed;
    

    MobileAppClickListener(MobileAppAdapter mobileappadapter, App clickedApp, boolean installedAtBind, ImageView imageview)
    {
    	adapter = mobileappadapter;
        app = clickedApp;
        installed = installedAtBind;
        icon = imageview;
    }

    @Override
    public final void onClick(View view)
    {
        Log.d("Sociax", "click id " + app.getAppId());
        // Treats the app as installed if either the state captured at bind time (until an
        // uninstall here) or the local manager says so.
        boolean managerInstalled = adapter.appManager.isInstalled(app.getAppId());
        if (installed || managerInstalled)
        {
            // The icon and local record change before the server call; a failure puts them back.
            icon.setImageResource(R.drawable.app_un_load);
            // The flag is cleared before the server call. If the call fails, the icon and manager
            // record are restored but the flag stays false, so the next click depends on the
            // manager.
            adapter.appManager.removeApp(app.getAppId());
            installed = false;
            try
            {
            	MobileAppAdapter.getAppService().uninstallApp(app.getAppId());
            	Toast.makeText(adapter.getContext(), R.string.app_unstall, Toast.LENGTH_LONG).show();
            }
            catch (ApiException e)
            {
	            e.printStackTrace();
	            icon.setImageResource(R.drawable.app_load);
	            adapter.appManager.addApp(app);
	            Toast.makeText(adapter.getContext(), R.string.unstall_error, Toast.LENGTH_LONG).show();
            }
        } else
        {
        	// For example, clicking a row bound as not installed with no manager record installs
        	// the app. A second click then finds the manager record and uninstalls it. If
        	// installApp throws ApiException, the icon and manager are rolled back.
        	icon.setImageResource(R.drawable.app_load);
            adapter.appManager.addApp(app);
            try
            {
            	MobileAppAdapter.getAppService().installApp(app.getAppId());
            	Toast.makeText(adapter.getContext(), R.string.app_install, Toast.LENGTH_LONG).show();
            }
            catch (ApiException e)
            {
                e.printStackTrace();
                icon.setImageResource(R.drawable.app_un_load);
                adapter.appManager.removeApp(app.getAppId());
                Toast.makeText(adapter.getContext(), R.string.install_error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
