// Stand-in for addapp android-pickers' SinglePicker (cn.addapp.pickers.picker), which is not
// served here: a dialog at the bottom of the screen with a title, cancel/confirm and the items
// as a one-choice list (starting at the selected index); confirm reports the checked item.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {

    private final Activity activity;
    private final T[] items;
    private int lineColor = 0xFFDDDDDD;
    private int selectedTextColor = 0xFF0288CE;
    private int unSelectedTextColor = Color.BLACK;
    private int gravity = Gravity.BOTTOM;
    private int selectedIndex;
    private CharSequence titleText = "";
    private boolean topLineVisible = true;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Colour of the line under the top bar and between the items.
     */
    public void setLineColor(int color) {
        lineColor = color;
    }

    /**
     * Colour of the checked item and of the confirm button.
     */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    /**
     * Where the dialog stands on the screen.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * How many items the wheel shows around the selected one; the list shows them all.
     */
    public void setOffset(int offset) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    /**
     * The wheel's look; this list has no wheel, so it changes nothing.
     */
    public void setWeightEnable(boolean enable) {
    }

    /**
     * The wheel's look; this list has no wheel, so it changes nothing.
     */
    public void setWheelModeEnable(boolean enable) {
    }

    /**
     * Read when confirm is tapped, so it may be set after show().
     */
    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        TextView confirm = new TextView(activity);
        confirm.setText(android.R.string.ok);
        confirm.setTextColor(selectedTextColor);
        confirm.setPadding(padding, padding, padding, padding);
        topBar.addView(cancel);
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        topBar.addView(confirm);
        root.addView(topBar);

        View topLine = new View(activity);
        topLine.setBackgroundColor(lineColor);
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        final ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(lineColor));
        list.setDividerHeight(Math.max(1, (int) density));
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(position == list.getCheckedItemPosition() ? selectedTextColor : unSelectedTextColor);
                return view;
            }
        };
        list.setAdapter(adapter);
        if (selectedIndex >= 0 && selectedIndex < items.length) {
            list.setItemChecked(selectedIndex, true);
            list.setSelection(selectedIndex);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(list);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = list.getCheckedItemPosition();
                // With nothing checked, as when the selected index lies outside the items and no
                // row was tapped, confirm only closes the dialog in this stub; the library's wheel
                // always has a current item and reports it.
                if (onItemPickListener != null && index >= 0 && index < items.length) {
                    onItemPickListener.onItemPicked(index, items[index]);
                }
            }
        });

        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
