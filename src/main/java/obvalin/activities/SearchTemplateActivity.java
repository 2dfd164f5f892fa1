/*
 * Shows the templates passed as "templates_array" and narrows them as the agent types. Every text
 * change calls afterTextChanged, which rebuilds TemplatesAdapter with the matching templates.
 * onCreate calls it once itself, so the full list shows before any typing.
 */
package obvalin.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import obvalin.adapter.TemplatesAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.structure.BaseActivity;

/**
 * The task templates ("templates_array") to pick one from, narrowed to those holding the typed
 * text; the tapped one goes back as "selected_template" (TemplatesAdapter).
 */
public class SearchTemplateActivity extends BaseActivity implements TextWatcher {

    private String[] templates;
    private RecyclerView rvTemplates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_search_template);
        templates = getIntent().getStringArrayExtra("templates_array");
        // A missing extra becomes an empty array, so filtering shows nothing instead of failing.
        if (templates == null) {
            templates = new String[0];
        }
        rvTemplates = findViewById(R.id.rvTemplates);
        rvTemplates.setLayoutManager(new LinearLayoutManager(this));
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.setHint(Restring.getString(this, R.string.template));
        etSearch.addTextChangedListener(this);
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
        // The search box starts empty here, so this first call lists every template.
        afterTextChanged(etSearch.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
        ArrayList<String> shown = new ArrayList<>();
        for (String template : templates) {
            // Matching ignores case and any spaces around the query, so "  Del" finds "Delivery".
            // An empty query is contained in every template, so all of them show.
            if (template.toLowerCase(Locale.ROOT).contains(s.toString().trim().toLowerCase(Locale.ROOT))) {
                shown.add(template);
            }
        }
        // A new adapter is built for each change of text.
        rvTemplates.setAdapter(new TemplatesAdapter(this, shown));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
