/*
 * Lets the user choose between two voice assistants and opens AssistantActivity for the one
 * chosen. Both option containers use this activity as their click listener. onClick treats the
 * Alexa container id as Alexa and any other clicked view as Google, and passes the matching FAQ
 * URL, title and an assistant flag of true, so AssistantActivity shows its assistant error view
 * when loading fails.
 */
package com.jaltatia.decosmart.feature.mainTab.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

public class AssistantSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * FAQ pages that AssistantActivity loads through the "faq_url" extra, one for each assistant.
     */
    public final String googleFaqUrl = "https://www.vendor.example/app/faq/1112";
    public final String alexaFaqUrl = "https://www.vendor.example/app/faq/1111";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_select);
        setupToolbar();
        setupClickListeners();
    }

    private void setupClickListeners() {
        findViewById(R.id.embedding_alexa_container).setOnClickListener(this);
        findViewById(R.id.embedding_google_container).setOnClickListener(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(R.string.me_Assistant);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


    @Override
    public void onClick(View v) {
        boolean isAlexa = v.getId() == R.id.embedding_alexa_container;
        Intent intent = new Intent(this, AssistantActivity.class);
        intent.putExtra("faq_url", isAlexa ? alexaFaqUrl : googleFaqUrl);
        intent.putExtra("title", getString(isAlexa ? R.string.amazon_alexa : R.string.google_assistant));
        intent.putExtra("assistant", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when request code 1 comes back with result code 2; any other result
        // leaves it open.
        if (requestCode == 1 && resultCode == 2) finish();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
