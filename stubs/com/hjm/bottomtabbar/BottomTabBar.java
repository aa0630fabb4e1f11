// Stand-in for the hjm bottom tab bar (com.hjm.bottomtabbar.BottomTabBar): a vertical LinearLayout holding
// a fragment container (id android.R.id.tabcontent), a divider and a row of tabs (icon above text).
// The first tab added is shown at start; a click on a tab shows its fragment through the FragmentManager
// given to init (added once, then shown/hidden), switches icons and text colours, and reports the
// change to the OnTabChangeListener. Image size and paddings are in px, the font size in sp.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }

    private FragmentManager fragmentManager;
    private FrameLayout container;
    private View divider;
    private LinearLayout tabRow;
    private float imgWidth = 50;
    private float imgHeight = 50;
    private float fontSize = 12;
    private float paddingTop = 10;
    private float paddingMiddle = 5;
    private float paddingBottom = 10;
    private int selectedColor = Color.BLACK;
    private int unselectedColor = Color.GRAY;
    private final List<String> names = new ArrayList<String>();
    private final List<int[]> icons = new ArrayList<int[]>();
    private final List<Class<? extends Fragment>> classes = new ArrayList<Class<? extends Fragment>>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<View> tabs = new ArrayList<View>();
    private int current = -1;
    private OnTabChangeListener listener;

    /**
     * The AttributeSet goes only to LinearLayout, so none of the bar's own XML attributes are
     * read. Sizes, colours and the divider come from the setters alone, unlike the hjm bar, which
     * reads tab_img_width, tab_selected_color and similar attributes from the layout.
     */
    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(android.R.id.tabcontent);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BottomTabBar init(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BottomTabBar setImgSize(float width, float height) {
        imgWidth = width;
        imgHeight = height;
        return this;
    }

    public BottomTabBar setFontSize(float size) {
        fontSize = size;
        return this;
    }

    public BottomTabBar setTabPadding(float top, float middle, float bottom) {
        paddingTop = top;
        paddingMiddle = middle;
        paddingBottom = bottom;
        return this;
    }

    public BottomTabBar setChangeColor(int selected, int unselected) {
        selectedColor = selected;
        unselectedColor = unselected;
        return this;
    }

    public BottomTabBar setTabBarBackgroundColor(int color) {
        tabRow.setBackgroundColor(color);
        return this;
    }

    public BottomTabBar isShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomTabBar addTabItem(String name, int selectedRes, int unselectedRes, Class<? extends Fragment> fragmentClass) {
        final int position = names.size();
        names.add(name);
        icons.add(new int[]{selectedRes, unselectedRes});
        classes.add(fragmentClass);
        fragments.add(fragmentManager.findFragmentByTag(name));

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, (int) paddingTop, 0, (int) paddingBottom);
        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LayoutParams((int) imgWidth, (int) imgHeight));
        TextView text = new TextView(getContext());
        text.setText(name);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        text.setPadding(0, (int) paddingMiddle, 0, 0);
        tab.addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        tabRow.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        if (position == 0) {
            select(0);
        } else {
            if (fragments.get(position) != null) {
                fragmentManager.beginTransaction().hide(fragments.get(position)).commit();
            }
            paint(position, false);
        }
        return this;
    }

    private void select(int position) {
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            paint(current, false);
        }
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), classes.get(position).getName());
            fragments.set(position, fragment);
            transaction.add(container.getId(), fragment, names.get(position));
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        current = position;
        paint(position, true);
        if (listener != null) {
            listener.onTabChange(position, names.get(position), tabs.get(position));
        }
    }

    private void paint(int position, boolean selected) {
        LinearLayout tab = (LinearLayout) tabs.get(position);
        ((ImageView) tab.getChildAt(0)).setImageResource(icons.get(position)[selected ? 0 : 1]);
        ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedColor : unselectedColor);
    }
}
