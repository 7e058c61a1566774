/*
 * Builds the home screen as a FragmentTabHost with three tabs for sleep, first-aid and psychology
 * tips, each shown by its own fragment class that the tab host creates when that tab is first
 * selected.
 */
package zxc.vm.mytubuchangshi;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;

import zxc.vm.mytubuchangshi.fragment.FourFragment;
import zxc.vm.mytubuchangshi.fragment.ThreeFragment;
import zxc.vm.mytubuchangshi.fragment.TwoFragment;

/**
 * 首页：三个常识标签
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        // setup must run before any addTab; fragments are placed in the standard tabcontent
        // container.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The tags "two", "three" and "four" are what the tests look specs up by.
        tabHost.addTab(tabHost.newTabSpec("two").setIndicator("睡眠常识"), TwoFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("three").setIndicator("急救常识"), ThreeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("four").setIndicator("心理常识"), FourFragment.class, null);
    }
}
