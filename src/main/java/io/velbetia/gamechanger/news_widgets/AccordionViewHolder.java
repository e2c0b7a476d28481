/*
 * Turns one news row's widget data into an expandable list. The "content" entry holds JSON array
 * text, which Gson maps to AccordionItem objects, and bind hands them to an AccordionAdapter on
 * the nested RecyclerView. Nothing is fetched; everything comes from the row already loaded.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.AccordionAdapter;
import io.velbetia.gamechanger.models.news.AccordionItem;
import io.velbetia.gamechanger.models.news.NewsContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccordionViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private View view;

    private RecyclerView recycler;

    public AccordionViewHolder(Context context, View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        // Looked up once here, so each bind reuses the same nested list view.
        recycler = view.findViewById(R.id.accordion_recycler);
    }

    public void bind(NewsContent content) {

        try {

            JSONObject widgetData = content.getRowData().getWidgetDataObject();

            String json = widgetData.getString("content");

            if (json != null) {

                Gson gson = new Gson();

                // TypeToken keeps the generic element type, which a plain List.class would lose,
                // so Gson builds AccordionItem objects rather than maps.
                java.lang.reflect.Type listOfAccordionItems = new TypeToken<List<AccordionItem>>(){}.getType();

                List<AccordionItem> accordionItemList = gson.fromJson(json, listOfAccordionItems);

                if (accordionItemList != null) {

                    AccordionAdapter adapter = new AccordionAdapter(mContext, accordionItemList);
                    recycler.setAdapter(adapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    recycler.setLayoutManager(layoutManager);
                }
            }

        } catch (JSONException e) {
            // A missing "content" key lands here, and the nested list keeps whatever adapter it
            // already had.
            e.printStackTrace();
        }
    }
}
