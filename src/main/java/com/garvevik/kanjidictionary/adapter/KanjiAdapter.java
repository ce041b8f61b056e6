/*
 * Feeds a RecyclerView of kanji entries, drawing each as a list row or a grid cell depending on a
 * saved preference, and narrows the shown entries through an Android Filter. The constructor
 * copies the given list into kanjis, which nothing here changes afterwards, and starts
 * filteredKanjis as a second copy; binding, item count, fast-scroll popup text and click lookups
 * all read filteredKanjis. ModelFilter builds a new list from kanjis, choosing a preset list for
 * special marker queries or a radical, English, stroke or kanji search from saved settings, and
 * publishResults swaps it into filteredKanjis and redraws. The click listener must be set before
 * rows are created, since each view holder keeps the one it was given.
 */
package com.garvevik.kanjidictionary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.kanjidictionary.FavoriteList;
import com.garvevik.kanjidictionary.KanjiItemClickListener;
import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.classes.KanjiModel;
import com.garvevik.kanjidictionary.databinding.RowKanjifontBinding;
import com.garvevik.kanjidictionary.databinding.RowKanjifontGridBinding;
import com.garvevik.kanjidictionary.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import me.zhanghai.android.fastscroll.PopupTextProvider;

// need PopupTextProvider to show the character on the fast scrolling
public class KanjiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, PopupTextProvider {
    private static final String TAG = "KanjiDict";

    // view types returned by getItemViewType
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;

    /**
     * Refreshed from preferences on each free-text filter run, so they hold the modes of the last
     * such run.
     */
    private boolean isSearchByRadical = false;
    private boolean isSearchByStroke = false;
    private boolean isSearchByEng = false;

    /**
     * The full set the filter always searches and falls back to.
     */
    private List<KanjiModel> kanjis;
    /**
     * Entries currently shown; publishResults replaces the whole list, so holder positions index
     * whatever list was last published.
     */
    List<KanjiModel> filteredKanjis;
    private int position;

    SharedPreferences mPrefs;
    private KanjiItemClickListener kanjiItemClickListener;

    private RecyclerView.ViewHolder holder;
    /**
     * Shared by every view holder; each click overwrites it with the clicked row's adapter
     * position before calling the listener.
     */
    private int pressedPosition;
    private boolean isGrid;
    private int gridspancount;
    private Context mContext;

    public KanjiAdapter(Context ctx, @NonNull List<KanjiModel> _list) {
        mContext = ctx;
        kanjis = new ArrayList<>();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Read once here, so toggling the preference later does not change the row layout of this
        // adapter.
        this.isGrid = mPrefs.getBoolean("isGridView", false);
        int defaultSpanCount = mContext.getResources().getInteger(R.integer.grid_span_count);
        // The setting is stored as a string and must hold a decimal integer, or parseInt throws
        // NumberFormatException; with no stored value the resource default is formatted and parsed
        // back, so a default of 4 becomes "4" and then 4.
        this.gridspancount = Integer.parseInt(mPrefs.getString(mContext.getResources().getString(R.string.setting_gridspancount_key), Integer.toString(defaultSpanCount)));

        // Copying means later changes to the caller's list do not show up here.
        kanjis.addAll(_list);
        filteredKanjis = new ArrayList<>();
        filteredKanjis.addAll(this.kanjis);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType and is the same for every row of one adapter:
        // TYPE_LIST inflates the list row, any other value the grid cell.
        if (viewType == TYPE_LIST) {
            RowKanjifontBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.row_kanjifont, parent, false);
            // The holder keeps the listener current at creation; a listener set afterwards does
            // not reach holders already made.
            return new CharViewHolder(binding, kanjiItemClickListener);
        } else {
            RowKanjifontGridBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.row_kanjifont_grid, parent, false);
            return new CharGridViewHolder(binding, kanjiItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes filteredKanjis, not kanjis, so it follows the current filter
        // result.
        KanjiModel _kModel = filteredKanjis.get(position);
        // The holder type matches the layout chosen in onCreateViewHolder; data binding fills the
        // row's views from the model.
        if (holder instanceof CharViewHolder) {
            CharViewHolder charViewHolder = (CharViewHolder) holder;
            charViewHolder.rowKanjifontBinding.setKanji(_kModel);
        } else if (holder instanceof CharGridViewHolder) {
            CharGridViewHolder charGridViewHolder = (CharGridViewHolder) holder;
            charGridViewHolder.rowKanjifontGridBinding.setKanji(_kModel);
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
        // A null list counts as zero rows.
        return filteredKanjis != null ? filteredKanjis.size() : 0;
    }


    @Override
    public Filter getFilter() {
        // Created lazily on first request and reused, so every filter call goes through one
        // ModelFilter.
        if (filter == null) {
            filter = new ModelFilter();
        }
        return filter;
    }

    @Override
    public String getPopupText(int position) {
        // The fast-scroll bubble shows the first character of the entry's radical, upper-cased in
        // the default locale; an empty radical makes substring throw.
        return filteredKanjis.get(position).getRad().substring(0, 1).toUpperCase(Locale.getDefault());
    }

    private ModelFilter filter;

    /**
     * performFiltering runs on the Filter's worker thread and only reads kanjis and preferences;
     * publishResults runs on the UI thread, which is where filteredKanjis changes.
     */
    private class ModelFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<KanjiModel> filtered = new ArrayList<KanjiModel>();

            // Marker strings pick preset lists and are checked before any search mode, so they
            // work whatever search settings are saved; each must equal the whole query exactly.
            if (constraint.toString().equals("---getFavedChar---")) {
                // favorite char chosen from the menu
                for (int i = 0; i < kanjis.size(); i++) {
                    KanjiModel _stmp = kanjis.get(i);
                    String _thisChar = String.valueOf(_stmp.getUni());
                    // The entry's getUni value is turned into a string and looked up in
                    // FavoriteList; entries it reports as favorites are kept in list order.
                    if (FavoriteList.isFavorite(_thisChar)) {
                        filtered.add(_stmp);
                    }
                }
            } else if (constraint.toString().equals("---getJLPTN5---")) {
                for (int i = 0; i < kanjis.size(); i++) {
                    KanjiModel _stmp = kanjis.get(i);
                    // Exact, case-sensitive comparison with the level label; the N4 to N1 branches
                    // below work the same way with their own label.
                    if (_stmp.getJlpt().equals("N5")) {
                        filtered.add(_stmp);
                    }
                }
            } else if (constraint.toString().equals("---getJLPTN4---")) {
                for (int i = 0; i < kanjis.size(); i++) {
                    KanjiModel _stmp = kanjis.get(i);
                    if (_stmp.getJlpt().equals("N4")) {
                        filtered.add(_stmp);
                    }
                }
            } else if (constraint.toString().equals("---getJLPTN3---")) {
                for (int i = 0; i < kanjis.size(); i++) {
                    KanjiModel _stmp = kanjis.get(i);
                    if (_stmp.getJlpt().equals("N3")) {
                        filtered.add(_stmp);
                    }
                }
            } else if (constraint.toString().equals("---getJLPTN2---")) {
                for (int i = 0; i < kanjis.size(); i++) {
                    KanjiModel _stmp = kanjis.get(i);
                    if (_stmp.getJlpt().equals("N2")) {
                        filtered.add(_stmp);
                    }
                }
            } else if (constraint.toString().equals("---getJLPTN1---")) {
                for (int i = 0; i < kanjis.size(); i++) {
                    KanjiModel _stmp = kanjis.get(i);
                    if (_stmp.getJlpt().equals("N1")) {
                        filtered.add(_stmp);
                    }
                }
            } else {
                // Read fresh on each run, so a settings change applies to the next query; radical
                // mode wins over the others, and English search counts as on when never set.
                isSearchByRadical = mPrefs.getBoolean("isSearchByRadical", false);
                isSearchByStroke = mPrefs.getBoolean("isSearchByStroke", false);
                isSearchByEng = mPrefs.getBoolean(mContext.getResources().getString(R.string.setting_search_eng_key), true);

                if (isSearchByRadical) {
                    for (int i = 0; i < kanjis.size(); i++) {
                        KanjiModel _stmp = kanjis.get(i);
                        // Radical mode compares only the first character of the query with the
                        // first character of each radical. An empty query matches nothing; an
                        // empty radical throws.
                        if (constraint.length() > 0 && _stmp.getRad().charAt(0) == constraint.toString().charAt(0)) {
                            filtered.add(_stmp);
                        }
                    }
                } else {
                    // Utils decides whether the query counts as Latin text; anything it rejects
                    // goes to the per-character kanji search below.
                    if (Utils.isStringContainsLatinCharactersOnly(constraint.toString())) {
                        if (!isSearchByStroke) {
                            // The query is split on single spaces. Each word is taken literally
                            // and must match a whole English token, so "water fire" finds entries
                            // with the token "water" or the token "fire", but not "waterfall".
                            // Empty words from extra spaces are skipped.
                            String[] _array = constraint.toString().split(" ");
                            for (String s : _array) {
                                if (s.isEmpty()) continue;
                                for (int i = 0; i < kanjis.size(); i++) {
                                    KanjiModel _stmp = kanjis.get(i);
                                    // check english keyword search
                                    if (isSearchByEng) {
                                        String _tmp = _stmp.getEng();
                                        // Meanings are split on spaces, commas, semicolons and
                                        // periods, so "sun, day" yields "sun", "" and "day".
                                        String[] _arrayeng = _tmp.split("[ ,;.]");
                                        for (String _stmpeng : _arrayeng) {
                                            // Pattern.quote makes the word literal and matches()
                                            // needs the whole token, so this is an exact,
                                            // case-sensitive equality: "Water" does not match
                                            // "water".
                                            if (_stmpeng.matches(Pattern.quote(s))) {
                                                // An entry matched by several query words or tokens
                                                // is added once, at the place of its first match.
                                                if (!filtered.contains(_stmp)) {
                                                    filtered.add(_stmp);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // by stroke; a query that is not a number matches no stroke count
                            int _intSearchStk;
                            try {
                                _intSearchStk = Integer.parseInt(constraint.toString());
                            } catch (NumberFormatException e) {
                                _intSearchStk = -1;
                            }
                            for (int i = 0; i < kanjis.size(); i++) {
                                KanjiModel _stmp = kanjis.get(i);
                                // Reached only when stroke mode is on and Utils accepts the query
                                // as Latin; with query "7" every entry whose stroke string parses
                                // to 7 is kept.
                                if (_intSearchStk == Integer.parseInt(_stmp.getStk())) {
                                    filtered.add(_stmp);
                                }
                            }
                        }
                    } else {
                        // kanji check for every single character
                        int _len = constraint.length();
                        // Each query character is looked up on its own, so "日本" lists the matches
                        // for 日 and then those for 本; there is no duplicate check, so a repeated
                        // character adds its matches again.
                        for (int a = 0; a < _len; a++) {
                            String _singlechar = String.valueOf(constraint.charAt(a));
                            if (constraint != null && constraint.toString().length() > 0) {
                                for (int i = 0; i < kanjis.size(); i++) {
                                    KanjiModel _stmp = kanjis.get(i);
                                    if (!isSearchByRadical) {
                                        // Utils.chineseCompareTo returning 0 counts as the entry's
                                        // kanji equalling this query character.
                                        if (Utils.chineseCompareTo(_stmp.getKanji(), _singlechar) == 0) {
                                            filtered.add(_stmp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // An empty result shows the full list instead, so a query that matches nothing looks
            // the same as no filter.
            if (filtered.size() > 0) {
                results.count = filtered.size();
                results.values = filtered;
            } else {
                // Locks the ModelFilter instance while putting kanjis into the result.
                synchronized (this) {
                    results.values = kanjis;
                    results.count = kanjis.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Assigns the result list itself, which after a miss is kanjis; the cast holds because
            // both kinds of result are ArrayLists.
            filteredKanjis = (ArrayList<KanjiModel>) results.values;
            // The new list can differ anywhere, so every row is redrawn.
            notifyDataSetChanged();
        }
    }


    /**
     * List row holder: taps on the on reading, the kun reading, the kanji or the row itself go to
     * different listener methods, and only a long press on the kanji reaches the listener.
     */
    public class CharViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView textViewKanji, textViewStoke, textViewRad, textViewOn, textViewKun;
        private KanjiItemClickListener listener;
        private RowKanjifontBinding rowKanjifontBinding;

        public CharViewHolder(@NonNull RowKanjifontBinding _binding, KanjiItemClickListener listener) {
            super(_binding.getRoot());
            rowKanjifontBinding = _binding;
            this.listener = listener;
            textViewKanji = rowKanjifontBinding.textViewKanjiChar;
            textViewKun = rowKanjifontBinding.textViewKun;
            textViewOn = rowKanjifontBinding.textViewOn;
            // The row and three text views all use this holder as click target; onClick tells them
            // apart by identity.
            textViewOn.setOnClickListener(this);
            textViewKun.setOnClickListener(this);
            itemView.setOnClickListener(this);
            textViewKanji.setOnClickListener(this);
            textViewKanji.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                pressedPosition = getAbsoluteAdapterPosition();
                // A row being removed or animated out has no position.
                if (pressedPosition == RecyclerView.NO_POSITION) return;
                // Each branch looks the model up in filteredKanjis at the clicked position and
                // passes both to the listener.
                if (view == textViewOn) {
                    listener.onKanjiOnClick(filteredKanjis.get(pressedPosition), pressedPosition);
                } else if (view == textViewKun) {
                    listener.onKanjiKunClick(filteredKanjis.get(pressedPosition), pressedPosition);
                } else if (view == itemView || view == textViewKanji) {
                    listener.onKanjiItemClick(filteredKanjis.get(pressedPosition), pressedPosition);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                pressedPosition = getAbsoluteAdapterPosition();
                // A row being removed or animated out has no position.
                if (pressedPosition == RecyclerView.NO_POSITION) return true;
                if (v == textViewKanji) {
                    listener.onKanjiItemLongClick(filteredKanjis.get(pressedPosition), pressedPosition);
                }
            }
            // Returns true even with no listener or on a row without a position, so the long press
            // is consumed and no click follows it.
            return true;
        }
    }

    /**
     * Grid cell holder: a tap on the cell or on its kanji both go to onKanjiItemClick, and a long
     * press on the kanji goes to onKanjiItemLongClick.
     */
    public class CharGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView textViewKanjiGrid;
        private KanjiItemClickListener listener;
        private RowKanjifontGridBinding rowKanjifontGridBinding;

        public CharGridViewHolder(@NonNull RowKanjifontGridBinding _binding, KanjiItemClickListener listener) {
            super(_binding.getRoot());
            rowKanjifontGridBinding = _binding;
            this.listener = listener;
            textViewKanjiGrid = rowKanjifontGridBinding.textViewKanjiCharGrid;
            itemView.setOnClickListener(this);
            // The method reference sends the kanji view's taps to the same onClick as the cell.
            textViewKanjiGrid.setOnClickListener(this::onClick);
            textViewKanjiGrid.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                pressedPosition = getAbsoluteAdapterPosition();
                // A row being removed or animated out has no position.
                if (pressedPosition == RecyclerView.NO_POSITION) return;
                if (view == itemView || view == textViewKanjiGrid) {
                    listener.onKanjiItemClick(filteredKanjis.get(pressedPosition), pressedPosition);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                pressedPosition = getAbsoluteAdapterPosition();
                // A row being removed or animated out has no position.
                if (pressedPosition == RecyclerView.NO_POSITION) return true;
                if (v == textViewKanjiGrid) {
                    listener.onKanjiItemLongClick(filteredKanjis.get(pressedPosition), pressedPosition);
                }
            }
            return true;
        }
    }

    public int getImage(String imageName) {

        // Looks up a drawable by name in this app's package; getIdentifier returns 0 when no such
        // drawable exists.
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemViewType(int position) {
        // Same type for every position, fixed by the preference read in the constructor.
        if (this.isGrid) {
            return TYPE_GRID;
        } else {
            return TYPE_LIST;
        }
    }

    /**
     * Must be called before the RecyclerView creates rows, since holders copy the listener when
     * built.
     */
    public void setOnItemClickListener(KanjiItemClickListener listener) {
        this.kanjiItemClickListener = listener;
    }

}
