/*
 * Hosts a single MemoriesFragment under a toolbar and passes it the mac_address extra from the
 * launching intent. onCreate must set the content view, which happens inside initToolbar, before
 * initFragment, because initFragment needs both the toolbar and the fragment container. The
 * toolbar routes menu clicks to the fragment's listener. Back presses leave edit mode before they
 * leave the activity.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesFragment;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

public class MemoriesActivity extends BaseActivity {
    private Toolbar toolbar;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initFragment uses the fragment manager and the toolbar set up by the two
        // calls before it.
        initFragmentManager();
        initToolbar();
        initFragment();
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();

    }

    private void initToolbar() {
        setContentView(R.layout.activity_memories);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setTitle(R.string.main_tab_memories);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_memory, menu);
        // Returning true makes the inflated menu_memory items show in the toolbar.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Looked up by the tag given in initFragment. While the fragment is in edit mode, back
        // only calls updateEditMenu and the activity stays open.
        MemoriesFragment memoriesFragment = (MemoriesFragment) fragmentManager.findFragmentByTag("Main.MemoriesFragment");
        if (memoriesFragment != null && memoriesFragment.isEditMode())
            memoriesFragment.updateEditMenu();
        else
            super.onBackPressed();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void initFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MemoriesFragment memoriesFragment = new MemoriesFragment();
        transaction.add(R.id.main_fragment_container, memoriesFragment, "Main.MemoriesFragment");
        transaction.commit();

        // commit only schedules the transaction on the main thread, so the arguments set right
        // after it are in place before the fragment is attached.
        Bundle arguments = new Bundle();
        arguments.putString("mac_address", getIntent().getStringExtra("mac_address"));
        memoriesFragment.setArguments(arguments);

        // The fragment runs initData itself once its views exist (TPFragment.onViewCreated).
        toolbar.setOnMenuItemClickListener(memoriesFragment.menuItemClickListener);

        setupMenuVisibility();
    }

    private void setupMenuVisibility() {
        Menu menu = toolbar.getMenu();
        // If the toolbar menu has not been inflated yet, the items are shown after a single 200 ms
        // delay, with no further retry.
        if (menu.size() > 0)
            showMenuItems();
        else
            toolbar.postDelayed(this::showMenuItems, 200);
    }

    private void showMenuItems() {
        MenuItem filter = toolbar.getMenu().findItem(R.id.memories_filter);
        MenuItem edit = toolbar.getMenu().findItem(R.id.memories_edit);
        // findItem returns null when the menu lacks the item, so each item is checked before it is
        // shown.
        if (filter != null)
            filter.setVisible(true);
        if (edit != null)
            edit.setVisible(true);
    }
}
