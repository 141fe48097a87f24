/*
 * Shows dial-pad themes in three two-column grids (all, newest and hot) on one screen, with three
 * tab buttons that each make one grid visible and darken their own button. onCreateView inflates
 * the layout and calls initViews, which wires the tabs and then starts loadThemes. When the device
 * is connected, ThemeLoader fetches the full list, and the raw JSON is stored in DialerPrefs. The
 * success callback then builds the all and new adapters and chains the hot fetch, which is fed
 * that same list. A tap on any cell opens PreviewDialog, and onResume has each built adapter
 * re-read the stored theme name and redraw.
 */
package charisma.phonecallphoto.contactsnumberdialer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.dialer.DeviceUtils;
import app.dialer.DialerPrefs;
import app.dialer.ThemeLoader;

import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;

import java.util.List;

import org.json.JSONArray;

import dialogs.PreviewDialog;

import listeners.FetchCallback;
import listeners.OnThemeClickListener;

import models.Theme;

/**
 * View and adapter references are fields, set by initViews and the fetch callbacks; each adapter
 * stays null until its fetch succeeds, which onResume checks before touching it.
 */
public class ThemesFragment extends Fragment {

    /**
     * With this no-argument form, activity stays null until onAttach sets it; the framework uses
     * this constructor when it re-creates the fragment.
     */
    public ThemesFragment() {
    }

    MainActivity activity;

    /**
     * Sets activity up front; onAttach later overwrites it with whatever context the fragment is
     * attached to.
     */
    public ThemesFragment(MainActivity activity) {
        this.activity = activity;
    }

    // A retained or restored instance is attached to each new activity, so it works on that one.
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    TextView noInternetText;
    RelativeLayout layoutContainer;
    ProgressBar progressBar;
    TextView allButton,newButton,hotButton;
    RecyclerView themesList;
    RecyclerView newThemesList;
    RecyclerView hotThemesList;
    ThemeAdapter themesAdapter=null;
    ThemeAdapter newThemesAdapter=null;
    ThemeAdapter hotThemesAdapter=null;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_themes, container, false);
        // Keeps this instance across configuration changes, but the views are still re-created
        // through onCreateView, so initViews runs and loadThemes fetches again each time.
        setRetainInstance(true);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        layoutContainer=view.findViewById(R.id.layout_container);
        noInternetText=view.findViewById(R.id.txt_nointernet);
        themesList=view.findViewById(R.id.rv_themes);
        // Two columns per row; all three grids use the same span.
        themesList.setLayoutManager(new GridLayoutManager(activity,2));
        newThemesList=view.findViewById(R.id.rv_newthemes);
        newThemesList.setLayoutManager(new GridLayoutManager(activity,2));
        hotThemesList=view.findViewById(R.id.rv_hotthemes);
        hotThemesList.setLayoutManager(new GridLayoutManager(activity,2));
        progressBar=view.findViewById(R.id.progressbar);

        allButton=view.findViewById(R.id.btn_all);
        newButton=view.findViewById(R.id.btnnew);
        hotButton=view.findViewById(R.id.btnhot);
        // Each tab listener sets one grid VISIBLE and the other two GONE, and gives its own button
        // the dark drawable and the others the semi drawable; only visibility changes, so every
        // grid keeps its adapter.
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themesList.setVisibility(View.VISIBLE);
                newThemesList.setVisibility(View.GONE);
                hotThemesList.setVisibility(View.GONE);

                allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
                newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
            }
        });
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themesList.setVisibility(View.GONE);
                newThemesList.setVisibility(View.VISIBLE);
                hotThemesList.setVisibility(View.GONE);

                allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
                hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
            }
        });
        hotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themesList.setVisibility(View.GONE);
                newThemesList.setVisibility(View.GONE);
                hotThemesList.setVisibility(View.VISIBLE);

                allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
            }
        });
        // The fetch starts after the listeners are wired, so a tab tap before it returns just
        // switches between empty grids.
        loadThemes();
    }
    /**
     * Sends the full list to ThemeLoader.fetchWhatsHotThemes and, on success, fills the hot grid
     * with the list it returns; on error the hot grid gets no adapter, so that tab stays empty and
     * onResume skips it.
     */
    private void loadHotThemes(List<Theme> themes){
        ThemeLoader.fetchWhatsHotThemes(activity, themes, new FetchCallback() {
            @Override
            public void onSuccess(List<Theme> hotThemeList, JSONArray jsonArray) {
                hotThemesAdapter=new ThemeAdapter(activity,hotThemeList, new OnThemeClickListener() {
                    @Override
                    public void onThemeClick(int position, String imagePath, String thumbName) {
                        PreviewDialog previewDialog=new PreviewDialog(activity,imagePath,thumbName);
                        previewDialog.show();
                    }
                });
                hotThemesList.setAdapter(hotThemesAdapter);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void loadThemes(){
        // With no connection nothing is fetched: the progress bar hides, the no-internet text
        // shows and the tab container is hidden, so all three adapters stay null.
        if(DeviceUtils.isConnected(activity)) {
            ThemeLoader.fetchDialPadThemes(activity, new FetchCallback() {
                @Override
                public void onSuccess(List<Theme> themes, JSONArray jsonArray) {
                    // The progress bar hides first, then the fetched array is saved as text
                    // through DialerPrefs before the adapters are built; the new grid gets
                    // ThemeLoader.latestThemes applied to the same fetched list.
                    progressBar.setVisibility(View.GONE);
                    DialerPrefs.setThemesJson(activity, jsonArray.toString());
                    themesAdapter = new ThemeAdapter(activity, themes, new OnThemeClickListener() {
                        @Override
                        public void onThemeClick(int position, String imagePath, String thumbName) {
                            PreviewDialog previewDialog = new PreviewDialog(activity, imagePath, thumbName);
                            previewDialog.show();
                        }
                    });

                    newThemesAdapter = new ThemeAdapter(activity, ThemeLoader.latestThemes(themes), new OnThemeClickListener() {
                        @Override
                        public void onThemeClick(int position, String imagePath, String thumbName) {
                            PreviewDialog previewDialog = new PreviewDialog(activity, imagePath, thumbName);
                            previewDialog.show();
                        }
                    });
                    // The hot fetch is started before the all and new grids receive their
                    // adapters; its result arrives in its own callback and sets only the hot grid.
                    loadHotThemes(themes);
                    themesList.setAdapter(themesAdapter);
                    newThemesList.setAdapter(newThemesAdapter);
                }

                @Override
                public void onError(String message) {
                    // Only the progress bar is hidden here; the container was already made visible
                    // when the request started, so the tabs show empty grids.
                    progressBar.setVisibility(View.GONE);
                    Log.d(ThemeLoader.TAG, "onError: ");

                }
            });
            // Runs right after the request is started, not in a callback, so the tabs are shown
            // while the fetch is still in flight.
            layoutContainer.setVisibility(View.VISIBLE);

        }else{
            progressBar.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
            layoutContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the check mark in case the selected theme changed
        if (themesAdapter != null) {
            themesAdapter.loadCurrentTheme();
            themesAdapter.notifyDataSetChanged();
        }
        // The new and hot adapters get the same refresh; either can still be null if its fetch has
        // not succeeded.
        for (ThemeAdapter adapter : new ThemeAdapter[]{newThemesAdapter, hotThemesAdapter}) {
            if (adapter != null) {
                adapter.loadCurrentTheme();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds Theme items to item_themes cells: a new badge, a check mark for the theme whose name
     * DialerPrefs holds, a Glide-loaded thumbnail and the name. A tap passes the position,
     * template link and thumbnail name to the listener.
     */
    public static class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>{

        MainActivity activity;
        List<Theme> themes;
        /**
         * Starts empty and is filled by the constructor's loadCurrentTheme call, so it holds the
         * stored name before the first bind.
         */
        String selectedTheme="";
        OnThemeClickListener listener;
        public ThemeAdapter(MainActivity activity, List<Theme> themes, OnThemeClickListener listener) {
            this.activity = activity;
            this.themes = themes;
            this.listener=listener;
            loadCurrentTheme();
        }



        @NonNull
        @Override
        public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_themes,parent,false));
        }
        /**
         * Only reads the stored name; shown cells redraw only after a following
         * notifyDataSetChanged, as onResume does.
         */
        public void loadCurrentTheme(){
            selectedTheme=DialerPrefs.getThemeName(activity);
        }
        @Override
        public void onBindViewHolder(final ThemeViewHolder holder, final int position) {
            // Each branch sets visibility both ways because a recycled holder keeps the previous
            // item's state.
            if (themes.get(position).isNew()) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }else{
                holder.newBadge.setVisibility(View.GONE);
            }
            // Mark the theme currently in use
            if (selectedTheme.equals(themes.get(position).getThumbName().replace("thmb_",""))){
                // Reached when the stored name equals the thumbnail name with every "thmb_"
                // removed, e.g. thmb_ocean matches a stored ocean; any other pair hides the icon.
                holder.checkIcon.setVisibility(View.VISIBLE);
            }else{
                holder.checkIcon.setVisibility(View.GONE);
            }
            // The image URL is the template link appended to the dialer.assethost system property,
            // or to the built-in default host when that property is unset.
            Glide.with(activity)
                    .load(System.getProperty("dialer.assethost", "http://assets.example")+themes.get(position).getTemplateJsonLink())
                    .into(holder.thumbnail);
            holder.nameText.setText(themes.get(position).getName());
            // Every bind installs a new listener capturing this bind's position; a null listener
            // makes taps do nothing.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onThemeClick(position,themes.get(position).getTemplateJsonLink(),themes.get(position).getThumbName());
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        /**
         * Looks up the cell's views once per inflated item, so binds reuse them instead of
         * searching the view tree.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder{

            ImageView thumbnail;
            ImageView newBadge,checkIcon;
            TextView nameText;
            RelativeLayout container;

            public ThemeViewHolder(@NonNull View itemView) {
                super(itemView);
                container=itemView.findViewById(R.id.view_main);
                thumbnail=itemView.findViewById(R.id.img_theme);
                nameText=itemView.findViewById(R.id.txt_name);
                newBadge=itemView.findViewById(R.id.ic_new);
                checkIcon=itemView.findViewById(R.id.ic_check);
            }
        }

    }


}
