/*
 * Shows the words that use a kanji as a RecyclerView list, filling each row through data binding
 * from filteredWords. The constructor copies the given list twice, so later changes to the
 * caller's list do not show. Taps on the word text and on its reading go to different listener
 * methods with the model and position; the listener must be set before rows are created, since
 * holders copy it when built.
 */
package com.garvevik.kanjidictionary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.WordItemClickListener;
import com.garvevik.kanjidictionary.classes.KanjiWordModel;
import com.garvevik.kanjidictionary.databinding.KanjiWordBinding;

import java.util.ArrayList;
import java.util.List;

public class KanjiWordsAdapter extends RecyclerView.Adapter<KanjiWordsAdapter.WordViewHolder> {
    private static final String TAG = "KanjiDict";

    // view types returned by getItemViewType
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;

    /**
     * Holds a copy of the constructor list. filteredWords starts as a second copy of it,
     * and all binding and click lookups use that second list.
     */
    private List<KanjiWordModel> values = new ArrayList<>();
    List<KanjiWordModel> filteredWords;

    SharedPreferences mPrefs;
    private WordItemClickListener wordItemClickListener;

    /**
     * Shared by all holders; each click overwrites it with the clicked row's adapter position.
     */
    private int pressedPosition;
    private boolean isGrid;
    private Context mContext;

    public KanjiWordsAdapter(Context context, List<KanjiWordModel> _list) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.values.addAll(_list);
        mContext = context;
        this.filteredWords = new ArrayList<>();
        this.filteredWords.addAll(this.values);
    }

    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row inflates the same word layout.
        KanjiWordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.kanji_word, parent, false);

        return new WordViewHolder(binding, wordItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        // The position indexes filteredWords; data binding fills the row's views from the model.
        KanjiWordModel _kModel = filteredWords.get(position);
        holder.kBinding.setKanjiword(_kModel);
    }

    @Override
    public int getItemCount() {
        return filteredWords.size();
    }

    public int getImage(String imageName) {
        // Looks up a drawable by name in this app's package; getIdentifier returns 0 when none
        // exists.
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemViewType(int position) {
        // Only decides the reported type; onCreateViewHolder builds the same row for either value.
        return this.isGrid ? TYPE_GRID : TYPE_LIST;
    }

    public void setOnItemClickListener(WordItemClickListener listener) {
        // Must be set before rows are created, since holders copy the listener at construction.
        this.wordItemClickListener = listener;
    }


    public class WordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textDetailWord, textDetailWordReading, textDetailWordMeaning;
        private WordItemClickListener listener;
        private KanjiWordBinding kBinding;

        public WordViewHolder(@NonNull KanjiWordBinding binding, WordItemClickListener listener) {
            super(binding.getRoot());
            kBinding = binding;
            this.listener = listener;
            textDetailWord = kBinding.txtWordDetail;
            // The word, its reading and the row root all route to onClick; the meaning view gets
            // no listener, and a tap on the bare row matches neither branch there.
            textDetailWord.setOnClickListener(this::onClick);
            textDetailWordReading = kBinding.textWordReading;
            textDetailWordReading.setOnClickListener(this::onClick);
            textDetailWordMeaning = kBinding.txtWordEng;
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                pressedPosition = getAbsoluteAdapterPosition();
                // A row being removed or animated out has no position.
                if (pressedPosition == RecyclerView.NO_POSITION) return;
                // Views are told apart by identity: the reading goes to onWordReadingClick, the
                // word text to onWordItemClick, each with the model from filteredWords at the
                // clicked position.
                if (v == textDetailWordReading)
                    listener.onWordReadingClick(filteredWords.get(pressedPosition), pressedPosition);
                else if (v == textDetailWord)
                    listener.onWordItemClick(filteredWords.get(pressedPosition), pressedPosition);
            }
        }
    }

}
