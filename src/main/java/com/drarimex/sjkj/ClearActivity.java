/*
 * Offers three clear actions as clickable texts. Each listener gets this activity, so it can reach
 * albumDao and clearAllText through the public fields. Only the clear-all text also reacts to
 * focus changes.
 */
package com.drarimex.sjkj;

import android.os.Bundle;
import android.widget.TextView;

import app.listeners.ClearAllClickListener;
import app.listeners.ClearFocusChangeListener;
import app.listeners.ClearBingeClickListener;
import app.listeners.CustomChannelClearClickListener;
import app.vod.main.data.dao.AlbumDao;

import com.vod.htkj.R;

/**
 * Clears the stored lists: all of them (binge, favourites, history), the binge list alone, and the
 * custom channels (not available).
 */
public class ClearActivity extends BaseActivity {
    /**
     * One DAO per screen, opened in onCreate before any listener can run.
     */
    public AlbumDao albumDao;
    public TextView clearAllText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear);
        albumDao = new AlbumDao(this);
        clearAllText = (TextView) findViewById(R.id.all_cache_clear_tv);
        clearAllText.setOnClickListener(new ClearAllClickListener(this));
        clearAllText.setOnFocusChangeListener(new ClearFocusChangeListener(this));
        findViewById(R.id.collection_clear_tv).setOnClickListener(new ClearBingeClickListener(this));
        findViewById(R.id.diy_cache_clear_tv).setOnClickListener(new CustomChannelClearClickListener(this));
    }
}
