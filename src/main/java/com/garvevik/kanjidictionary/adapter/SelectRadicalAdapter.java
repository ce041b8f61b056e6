/*
 * Shows a fixed list of kanji radicals, grouped under stroke-count headers, as rows in a
 * RecyclerView. onCreateViewHolder inflates a two-text row and wraps it in CharListView.
 * onBindViewHolder splits each entry into its main radical and its bracketed variants, then styles
 * digit-only headers differently from radicals. Taps on either text view of a row go through
 * CharListView.onClick to the listener registered with setOnItemClickListener, which receives the
 * whole array entry and its position; until a listener is set, taps do nothing.
 */
package com.garvevik.kanjidictionary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.SelectRadicalItemClickListener;
import com.garvevik.kanjidictionary.utils.Utils;

public class SelectRadicalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "KanjiDict";
    SharedPreferences mPrefs;
    private Context mContext;
    private RecyclerView.ViewHolder holder;
    /**
     * Written by CharListView.onClick with the position of the most recently tapped row.
     */
    private int pressedPosition;
    private int position;
    private SelectRadicalItemClickListener srItemClickListener;


    // Stroke-count headers (digits only) followed by the radicals with that stroke count
    private String[] radicals = {"1","一","丨","丶","丿","乛(乙,⺄,乚)","亅",
            "2","二","亠","人 (亻)","儿","入","八","冂","冖","冫","几","凵","刀 (刂)","力","勹","匕","匚","匸",
            "十","卜","卩","厂","厶","又","3","口","囗","土","士","夂","夊","夕","大","女","子","宀","寸","小",
            "尢 (尣)","尸","屮","山","巛(川,巜)","工","己(巳,已,㔾)","巾","干","幺","广","廴","廾","弋","弓","彐 (彑)",
            "彡","彳","4","心(忄,⺗)","戈","戶(户,戸)","手(扌,龵)","支","攴(攵)","文","斗","斤","方","无","日","曰",
            "月","木","欠","止","歹 (歺)","殳","毋(母,⺟)","比","毛","氏","气","水(氵,氺)","火 (灬)","爪 (爫)","父",
            "爻","爿","片","牙","牛 (牜)","犬 (犭)","5","玄","玉 (王)","瓜","瓦","甘","生","用 (甩)","田","疋 (⺪)","疒",
            "癶","白","皮","皿","目","矛","矢","石","示 (礻)","禸","禾","穴","立","6","竹 (⺮)","米","糸 (糹)","缶",
            "网(罒,⺲,罓,⺳)","羊 (⺷)","羽","老 (耂)","而","耒","耳","聿 (⺻)","肉 (⺼)","臣","自","至","臼","舌","舛",
            "舟","艮","色","艸 (艹)","虍","虫","血","行","衣 (衤)","西 (襾, 覀)","7","見","角","言 (訁)","谷","豆",
            "豕","豸","貝","赤","走 (赱)","足 (⻊)","身","車","辛","辰","辵(辶,⻌,⻍)","邑 (阝)","酉","釆","里","8","金 (釒)",
            "長 (镸)","門","阜 (阝)","隶","隹","雨","靑 (青)","非","9","面 (靣)","革","韋","韭","音","頁","風","飛","食 (飠)",
            "首","香","10","馬","骨","高 (髙)","髟","鬥","鬯","鬲","鬼","11","魚","鳥","鹵","鹿","麥","麻","12","黃","黍","黑",
            "黹","13","黽","鼎","鼓","鼠","14","鼻","齊","15","齒","16","龍","龜","17","龠"};

    public SelectRadicalAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets the RecyclerView's layout params, while
        // attachToRoot stays false because the RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.simple_list_item_2, parent, false);
        return new CharListView(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String text = radicals[position];
        String text2 = "";

        // Split "radical (variants)" into the main radical and its variant list
        if (text.contains("(")) {
            // split takes a regex, so the bracket must be escaped; "火 (灬)" gives "火 " (trailing
            // space kept) and "灬)", and re-adding "(" makes text2 "(灬)", while "巛(川,巜)" gives "巛"
            // and "(川,巜)".
            String[] radicalStrSplit = text.split("\\(");
            text = radicalStrSplit[0];
            text2 = "(" + radicalStrSplit[1];
        }

        // Both branches set colour, clickability and both texts because holders are recycled, so a
        // row that last showed a header such as "10" would otherwise stay red when it is reused
        // for a radical.
        if (Utils.isStringContainsNumbersOnly(text)) {
            ((CharListView) holder).textViewRadicals1.setTextColor(Color.RED);
            ((CharListView) holder).textViewRadicals1.setClickable(false);
            ((CharListView) holder).textViewRadicals1.setText(text);
            ((CharListView) holder).textViewRadicals2.setText(text2);
        } else {
            ((CharListView) holder).textViewRadicals1.setTextColor(Color.BLACK);
            ((CharListView) holder).textViewRadicals1.setClickable(true);
            ((CharListView) holder).textViewRadicals1.setText(text);
            ((CharListView) holder).textViewRadicals2.setText(text2);
        }

    }


    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Headers and radicals both count, so positions index the radicals array directly, with
        // "1" at position 0 and "一" at position 1.
        return radicals.length;
    }

    public void setOnItemClickListener(SelectRadicalItemClickListener srItemClickListener) {
        this.srItemClickListener = srItemClickListener;
    }

    public static class CharViewHolder extends RecyclerView.ViewHolder {
        public CharViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CharListView extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewRadicals1;
        public TextView textViewRadicals2;

        public CharListView(View v) {
            super(v);
            textViewRadicals1 = v.findViewById(R.id.textSelectRadical1);
            textViewRadicals2 = v.findViewById(R.id.textSelectRadical2);
            // Both text views share this holder as their click handler, so tapping the radical or
            // its variants reports the same row.
            textViewRadicals1.setOnClickListener(this);
            textViewRadicals2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (srItemClickListener != null) {
                // The holder's current adapter position is read at tap time, and the listener gets
                // the unsplit entry, e.g. "人 (亻)" rather than just "人 ".
                pressedPosition = getAbsoluteAdapterPosition();
                srItemClickListener.onRadicalItemClick(radicals[pressedPosition], pressedPosition);
            }
        }

    }

}
