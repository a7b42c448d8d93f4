package com.velsavan.happyplumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuShowsPagesAndStartsOnlyOpenLevels() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(5, pager.getAdapter().getCount());
		List<View> pages = ReflectionHelpers.getField(menu, "pages");
		View first = pages.get(0);
		TextView one = (TextView) first.findViewById(R.id.imageView00);
		TextView two = (TextView) first.findViewById(R.id.imageView01);
		assertEquals("1", one.getText().toString());
		assertEquals("100", ((TextView) pages.get(4).findViewById(R.id.imageView43)).getText().toString());
		assertEquals(R.drawable.finish_4, background(one));
		assertEquals(R.drawable.finish_1, background(two));
		assertEquals("Page 1", ((TextView) first.findViewById(R.id.text_page)).getText().toString());
		ViewGroup dots = (ViewGroup) first.findViewById(R.id.linlaLikes);
		assertEquals(5, dots.getChildCount());
		assertEquals(R.drawable.circle_filled, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.circle_empty, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

		two.performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		one.performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Plumber.class.getName(), started.getComponent().getClassName());
		assertEquals("simple", started.getStringExtra(PlumberUtility.LEVEL_GROUP));
		assertEquals("1", started.getStringExtra(PlumberUtility.LEVEL_NUM));
	}
}
