/*
 * Hosts the caller ID search pages: a ViewPager fed by TabPagerAdapter on the support fragment
 * manager, with a TabLayout that takes its tabs from that pager.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.ui.blocklist.TabPagerAdapter;

/**
 * Caller ID search: the "Input Number" and "From Contacts" pages of TabPagerAdapter in tabs.
 */
public class ActivityCallerID_easydevsol extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_id);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Creates one tab per adapter page, titled from the adapter, and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
