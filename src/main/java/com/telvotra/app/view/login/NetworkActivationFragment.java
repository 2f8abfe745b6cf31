/*
 * Gives the activation screen shortcuts into the system Wi-Fi and wireless settings pages, each
 * started as a new activity on a click.
 */
package com.telvotra.app.view.login;

import android.content.Intent;
import android.provider.Settings;

import butterknife.OnClick;

import com.framework.view.BaseFragment;
import com.telvotra.app.miniposlizi.R;

public class NetworkActivationFragment extends BaseFragment{

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_activation_network;
    }

    @OnClick(R.id.ly_wifi_setting)
    public void wifiSetting(){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);

    }

    @OnClick(R.id.ly_cellular_setting)
    public void cellularSetting(){
        // Uses the wider wireless-and-network settings action rather than a cellular-specific one.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.tv_next_btn)
    public void nextStep(){
    }
}
