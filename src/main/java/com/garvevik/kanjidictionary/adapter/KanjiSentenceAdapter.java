/*
 * Shows a list of example sentences in a RecyclerView, filling each row through data binding. The
 * constructor copies the given list into values and again into filteredSentences, which binding,
 * counting and click lookup all read. A tap on the sentence text is passed to the listener with
 * the model and its position; the listener has to be set before rows are created, because each
 * holder keeps the one it got when built.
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
import com.garvevik.kanjidictionary.SentenceItemClickListener;
import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;
import com.garvevik.kanjidictionary.databinding.KanjiSentenceBinding;

import java.util.ArrayList;
import java.util.List;

public class KanjiSentenceAdapter extends RecyclerView.Adapter<KanjiSentenceAdapter.SentenceViewHolder> {
    private static final String TAG = "KanjiDict";

    // view types returned by getItemViewType
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;

    private List<KanjiSentenceModel> values = new ArrayList<>();
    List<KanjiSentenceModel> filteredSentences;

    SharedPreferences mPrefs;
    private SentenceItemClickListener sentenceItemClickListener;

    /**
     * Shared by all holders; each click overwrites it with the clicked row's adapter position.
     */
    private int pressedPosition;
    private boolean isGrid;
    private Context mContext;

    public KanjiSentenceAdapter(Context context, List<KanjiSentenceModel> _list) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.values.addAll(_list);
        mContext = context;
        filteredSentences = new ArrayList<>();
        filteredSentences.addAll(this.values);
    }

    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public SentenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row inflates the same sentence layout.
        KanjiSentenceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.kanji_sentence, parent, false);
        return new SentenceViewHolder(binding, sentenceItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SentenceViewHolder holder, int position) {
        // The position indexes filteredSentences; data binding fills the row's views from the
        // model.
        KanjiSentenceModel _kModel = filteredSentences.get(position);
        holder.kBinding.setKanjisentence(_kModel);
    }

    @Override
    public int getItemCount() {
        return filteredSentences.size();
    }

    public int getImage(String imageName) {
        // Looks up a drawable by name in this app's package; getIdentifier returns 0 when none
        // exists.
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemViewType(int position) {
        // Only decides the reported type; onCreateViewHolder builds the same row for either value.
        if (this.isGrid) {
            return TYPE_GRID;
        } else {
            return TYPE_LIST;
        }
    }

    public void setOnItemClickListener(SentenceItemClickListener listener) {
        // Must be set before rows are created, since holders copy the listener at construction.
        this.sentenceItemClickListener = listener;
    }


    public class SentenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textDetailSentence, textDetailSentenceReading, textDetailSentenceMeaning;
        private SentenceItemClickListener listener;
        private KanjiSentenceBinding kBinding;

        public SentenceViewHolder(@NonNull KanjiSentenceBinding binding, SentenceItemClickListener listener) {
            super(binding.getRoot());

            this.listener = listener;
            kBinding = binding;
            textDetailSentence = kBinding.txtSentenceDetail;
            // The sentence text and the row root both route to onClick, but only the sentence text
            // passes the identity check there, so taps elsewhere on the row do nothing.
            textDetailSentence.setOnClickListener(this::onClick);
            textDetailSentenceMeaning = kBinding.txtSentenceEng;
            binding.getRoot().setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                pressedPosition = getAbsoluteAdapterPosition();
                // A row being removed or animated out has no position.
                if (pressedPosition == RecyclerView.NO_POSITION) return;
                // The model is looked up in filteredSentences at the clicked position and handed
                // to the listener with that position.
                if (view == textDetailSentence) {
                    listener.onSentenceItemClick(filteredSentences.get(pressedPosition), pressedPosition);
                }
            }
        }
    }
}
