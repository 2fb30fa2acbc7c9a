/*
 * Runs a two-level picker in one ListView: it shows the category names first, then, after a tap,
 * the cards of that category. A tap on a card starts Choose_Gift_Cards with the category, the card
 * name and a code length of 15. selected_category is the only state. Null means the categories are
 * on screen, and any other value means a card list is. Back clears it and shows the categories
 * again, and the activity finishes only when Back is pressed from the category list.
 */
package com.quaronor.freegiftcards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Gift_Categories extends AppCompatActivity {
	/**
	 * Each index must match the row at the same index in gift_cards: position 4, Restaurant, shows
	 * Utils.restaurant_gift_cards. A new category needs a row there too.
	 */
	public static String[] categories = { "Christmas Gift Cards",
			"Free Gift Cards", "Branded Gift Cards", "Digital Gift Cards",
			"Restaurant", "Entertainment & Leisure", "Fashion",
			"Fun & Games", "Home & Garden", "Kids & Baby" };
	// Utils has no Christmas list: Christmas shares the free cards, as it shares their background
	String[][] gift_cards = { Utils.free_gift_cards, Utils.free_gift_cards,
			Utils.branded_gift_cards, Utils.digital_gift_cards,
			Utils.restaurant_gift_cards, Utils.Entertainment_gift_cards,
			Utils.fashion_gift_cards, Utils.game_gift_cards,
			Utils.home_gift_cards, Utils.baby_gift_cards };
	ListView lv_list;
	String selected_category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lv_list = new ListView(this);
		setContentView(lv_list);
		show_list(categories);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
				if (selected_category == null) {
					selected_category = categories[position];
					// Here position indexes categories, because a null selected_category means the
					// category list was showing.
					show_list(gift_cards[position]);
				} else {
					Intent ii = new Intent(Gift_Categories.this, Choose_Gift_Cards.class);
					ii.putExtra("categories", selected_category);
					// The card name comes from the adapter because position now refers to the card
					// list, not to categories.
					ii.putExtra("selected_company", parentView.getItemAtPosition(position).toString());
					ii.putExtra("codelength", 15);
					startActivity(ii);
				}
			}
		});
	}

	void show_list(String[] items) {
		lv_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}

	@Override
	public void onBackPressed() {
		if (selected_category != null) {
			selected_category = null;
			show_list(categories);
		} else {
			super.onBackPressed();
		}
	}
}
