/*
 * Lists ringtones that are already downloaded in three lists (all, newest and hot), switched by
 * three tab buttons, and sets a tapped tone as the device's default ringtone. onCreateView calls
 * initViews, which wires the tabs and calls loadTones. An AsyncTask rebuilds the list off the main
 * thread from the JSON stored in DialerPrefs, keeping only entries whose file exists; it then
 * builds the all and new adapters and chains the hot fetch through ThemeLoader. A tap marks the
 * row selected, stores its name, and plays it through the shared mediaPlayer field. With
 * WRITE_SETTINGS granted, it also copies the file into MediaStore and makes it the default.
 * stopPreview releases the player before each preview, before each reload and on pause.
 */
package charisma.phonecallphoto.contactsnumberdialer.Fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.DialerPrefs;
import app.dialer.ThemeLoader;

import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import listeners.FetchCallback;
import listeners.OnItemClickListener;

import models.Tone;

/**
 * The tone lists, adapters and the preview player are fields shared by the AsyncTask callbacks,
 * the hot fetch callback and setDefaultTone.
 */
public class TonesFragment extends Fragment {
    /**
     * Holds at most one preview player; stopPreview releases it and sets it back to null, so it
     * can be called any number of times.
     */
    public MediaPlayer mediaPlayer=null;
    RecyclerView tonesList,newTonesList,hotTonesList;
    TextView allButton,newButton,hotButton;
    ToneAdapter tonesAdapter=null;
    ToneAdapter newTonesAdapter=null;
    ToneAdapter hotTonesAdapter=null;
    /**
     * tones and newTones start as empty lists, so onPostExecute has a list to hand the adapters
     * even if the background step throws before replacing them.
     */
    List<Tone> tones=new ArrayList<>();
    List<Tone> newTones=new ArrayList<>();
    List<Tone> latesttones=new ArrayList<>();
    public TonesFragment() {
        // Required empty public constructor
    }
    /**
     * Sets activity up front; onAttach overwrites it with the context the fragment is attached to.
     */
    public TonesFragment(MainActivity activity) {
        this.activity=activity;
    }
    MainActivity activity;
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
    /**
     * toneType TYPE_RINGTONE flags the MediaStore row as a ringtone and TYPE_NOTIFICATION as a
     * notification; any other value flags neither. The row is inserted, filled and set as the
     * default ringtone only on Android Q and later; below Q, or when the file can't be copied into
     * the row, it returns false.
     */
    private boolean saveAsSystemSound(File soundFile,int toneType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, soundFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(soundFile.getAbsolutePath()));
        // Title, MIME type, size and artist describe the new row; the artist is set to the app
        // name.
        values.put(MediaStore.MediaColumns.SIZE, soundFile.length());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
        if (RingtoneManager.TYPE_RINGTONE == toneType) {
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        } else if (RingtoneManager.TYPE_NOTIFICATION == toneType) {
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The returned Uri is both where the file's bytes are written and the value later
            // passed to RingtoneManager.
            Uri newUri = getActivity().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream os = getActivity().getContentResolver().openOutputStream(newUri)) {
                // The whole file is read into one array sized from its length, then written to the
                // row in a single write.
                int size = (int) soundFile.length();
                byte[] bytes = new byte[size];
                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(soundFile));
                    buf.read(bytes, 0, bytes.length);
                    buf.close();
                    os.write(bytes);
                    os.close();
                    os.flush();
                } catch (IOException e) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
            RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(getActivity(), "Ringtone set", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Takes the extension from the path and looks it up in MimeTypeMap, e.g. /x/bell.mp3 gives mp3
     * and then audio/mpeg; an extension the map doesn't know yields null.
     */
    public static String getMimeType(String filePath) {
        String type = null;
        // Get the file's extension.
        String ext = MimeTypeMap.getFileExtensionFromUrl(filePath);
        // Fetch the mime type from MimeTypeMap singleton by supplying the
        // file's extension.
        if (ext != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type;
    }

    /**
     * Delegates to ThemeLoader.latestTones; its result feeds the new tab's list.
     */
    private List<Tone> filterNewTones(List<Tone> tones) throws JSONException {
        return ThemeLoader.latestTones(tones);
    }

    /**
     * Rebuilds the tone list from the JSON array saved in DialerPrefs. An empty stored string
     * yields an empty list, and a malformed entry ends the loop, keeping the tones found before
     * it.
     */
    private List<Tone> loadTonesFromDisk() {
        String jsonString =DialerPrefs.getTonesJson(activity);
        Tone tone;
        List<Tone> tones=new ArrayList<>();
        if (!jsonString.equals("")){
            try {
                JSONArray jsonArray=new JSONArray(jsonString);
                for (int i=0;i<jsonArray.length();i++){
                    File tonesDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"/PhotoPhoneDialer/tones");
                    // Every "/json/" is removed from the link to get the file name inside
                    // Downloads/PhotoPhoneDialer/tones.
                    String toneName=jsonArray.getJSONObject(i).getString("template_json_link").replace("/json/","");
                    File toneFile=new File(tonesDir.getPath()+"/"+toneName);
                    // Only tones already downloaded are listed
                    if (toneFile.exists()){
                        // Each underscore becomes a space and the result is upper-cased, e.g.
                        // soft_bell.mp3 becomes SOFT BELL.MP3.
                        String displayName=toneName.replace("_"," ").toUpperCase();
                        long lastUpdate=ThemeLoader.parseDate(jsonArray.getJSONObject(i).getString("updated_at"));
                        // A row starts selected only when the name stored by DialerPrefs.getTones
                        // equals this display name.
                        boolean isSelected = DialerPrefs.getTones(activity).equals(displayName);
                        tone=new Tone(toneFile.getPath(),displayName,toneName,isSelected,lastUpdate);
                        tones.add(tone);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tones;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_tones, container, false);
        // Keeps this instance across configuration changes; the views are still re-created, so
        // initViews and loadTones run again each time.
        setRetainInstance(true);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        RelativeLayout layoutContainer=view.findViewById(R.id.layout_container);
        tonesList=view.findViewById(R.id.rv_tones);
        tonesList.setLayoutManager(new LinearLayoutManager(activity));
        newTonesList=view.findViewById(R.id.rv_newtones);
        newTonesList.setLayoutManager(new LinearLayoutManager(activity));
        hotTonesList=view.findViewById(R.id.rv_hottones);
        hotTonesList.setLayoutManager(new LinearLayoutManager(activity));

        allButton=view.findViewById(R.id.btn_all);
        newButton=view.findViewById(R.id.btnnew);
        hotButton=view.findViewById(R.id.btnhot);

        // The all tab starts selected in code: its button is dark and only its list is visible
        // before any tap.
        allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
        newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
        hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));

        tonesList.setVisibility(View.VISIBLE);
        newTonesList.setVisibility(View.GONE);
        hotTonesList.setVisibility(View.GONE);

        // Each tab listener shows one list, hides the other two and darkens only its own button;
        // the adapters are untouched.
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tonesList.setVisibility(View.VISIBLE);
                newTonesList.setVisibility(View.GONE);
                hotTonesList.setVisibility(View.GONE);

                allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
                newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
            }
        });
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tonesList.setVisibility(View.GONE);
                newTonesList.setVisibility(View.VISIBLE);
                hotTonesList.setVisibility(View.GONE);

                allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
                hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
            }
        });
        hotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tonesList.setVisibility(View.GONE);
                newTonesList.setVisibility(View.GONE);
                hotTonesList.setVisibility(View.VISIBLE);

                allButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                newButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primary_semi));
                hotButton.setBackground(getResources().getDrawable(R.drawable.d_rbtn_back_primarydark));
            }
        });
        loadTones();
    }

    /**
     * Sends the full disk list to ThemeLoader.fetchWhatsHotTones. A tap in the hot list passes
     * that hot list to setDefaultTone, so the toast names the row from it. onError leaves the hot
     * list without an adapter.
     */
    private void loadHotTones(List<Tone> allTones) {
        ThemeLoader.fetchWhatsHotTones(activity, allTones, new FetchCallback.OnTonesLoadListener() {
            @Override
            public void onSuccess(List<Tone> hotTones, JSONArray jsonArray) {
                // The fetched list goes to the hot adapter only: the newTones field feeds the new list.
                hotTonesAdapter = new ToneAdapter(mediaPlayer,activity, hotTones, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position,String path) {
                        setDefaultTone(hotTones,position,path);
                    }
                });
                // Any exception from setting the adapter is printed, and the hot list is left
                // without an adapter.
                try {
                    hotTonesList.setAdapter(hotTonesAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Creates a fresh player, prepares it synchronously and starts it; if prepare fails, only a
     * log line is written, and the unstarted player stays in the field until stopPreview releases
     * it.
     */
    private void playPreview(String tonePath) {
        mediaPlayer=new MediaPlayer();
        try {
            mediaPlayer.setDataSource(tonePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("playing", "prepare() failed");
        }
    }
    /**
     * Releases the player and clears the field, so the next playPreview starts from a new
     * instance.
     */
    private void stopPreview(){
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }
    /**
     * Needs the WRITE_SETTINGS grant. Without it, the system settings screen opens with request
     * code 200 and nothing is set, so the user has to tap again after granting. position is the
     * row in list, the tapped list.
     */
    private void setDefaultTone(List<Tone> list, int position, String tonePath){
        if (Settings.System.canWrite(activity)){
            try{
                // The previous preview is released before the new one starts, so only one player
                // is held at a time.
                stopPreview();
                playPreview(tonePath);
                File soundToSet=new File(tonePath);
                Toast installResult;
                // The toast text is the tapped row's name plus the success or error string. An
                // exception anywhere in this block is printed, and no toast shows.
                if (saveAsSystemSound(soundToSet,RingtoneManager.TYPE_RINGTONE)){
                    installResult=Toast.makeText(getContext(),list.get(position).getName()+" "+getResources().getString(R.string.setasdefaulttone ),Toast.LENGTH_SHORT);
                }else{
                    installResult=Toast.makeText(getContext(),list.get(position).getName()+" "+getResources().getString(R.string.errorsettingringingtone),Toast.LENGTH_SHORT);
                }
                installResult.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            startActivityForResult(intent, 200);
        }
    }
    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground reads from disk
     * off it. If filtering throws, newTones keeps its previous value.
     */
    public void loadTones(){
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Any playing preview stops before the lists are rebuilt.
                stopPreview();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // tones and newTones are written on the worker thread and read in
                    // onPostExecute, which AsyncTask runs on the main thread after doInBackground
                    // returns.
                    tones=loadTonesFromDisk();
                    newTones=filterNewTones(tones);
                }catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Each adapter's listener passes its own list to setDefaultTone, so the position
                // indexes the list the tap came from.
                tonesAdapter = new ToneAdapter(mediaPlayer,activity, tones, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position,String path) {
                        setDefaultTone(tones,position,path);
                    }
                });
                newTonesAdapter = new ToneAdapter(mediaPlayer,activity, newTones, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position,String path) {
                        setDefaultTone(newTones,position,path);
                    }
                });
                // The hot fetch is chained only after the all and new adapters exist, with the
                // disk list as its input.
                loadHotTones(tones);

                try {
                    tonesList.setAdapter(tonesAdapter);
                    // The "new" list shows newTones, which here holds
                    // ThemeLoader.latestTones(tones); loadHotTones hands the fetched list to the
                    // hot adapter alone.
                    newTonesList.setAdapter(newTonesAdapter);
                } catch (Exception ignored) {

                }
            }
        }.execute();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releases the preview player, so playback stops when the fragment leaves the foreground.
        stopPreview();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Binds Tone items to item_tones rows holding a name and a radio button; the checked state
     * comes from each Tone's selected flag, and selectedPosition tracks the last selected row that
     * was bound or tapped.
     */
    public static class ToneAdapter extends RecyclerView.Adapter<ToneAdapter.ToneViewHolder>{
        /**
         * Starts at 0 until a selected row is bound or a row is tapped.
         */
        int selectedPosition=0;
        MainActivity activity;
        List<Tone> tones;
        OnItemClickListener listener;
        public ToneAdapter(MediaPlayer mediaPlayer,MainActivity activity, List<Tone> tones, OnItemClickListener listener) {
            this.activity=activity;
            this.tones=tones;
            this.listener=listener;
        }


        @NonNull
        @Override
        public ToneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ToneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tones,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ToneViewHolder holder, int position) {
            holder.nameText.setText(tones.get(position).getName());
            // Both branches set the radio button, so a recycled row never keeps the previous
            // item's check; binding a selected row also moves selectedPosition to it.
            if (tones.get(position).isSelected()){
                holder.radioButton.setChecked(true);
                selectedPosition=position;
            }else{
                holder.radioButton.setChecked(false);
            }
            // Each bind installs a handler capturing this bind's position; every click ends in
            // notifyDataSetChanged, so rows are rebound with fresh handlers.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters: the earlier selection is cleared and selectedPosition is
                    // moved before the listener reads the path, so the path belongs to the clicked
                    // row. The full rebind then redraws the radio buttons.
                    DialerPrefs.setTones(activity,tones.get(position).getName());
                    holder.radioButton.setChecked(true);
                    // Every row is cleared, so a selected row that was never bound is cleared too.
                    for (Tone tone : tones) {
                        tone.setSelected(false);
                    }
                    tones.get(position).setSelected(true);
                    selectedPosition=position;
                    if (listener!=null){
                        listener.onItemClick(position,tones.get(selectedPosition).getPath());
                    }
                    // For example, tapping row 2 while row 0 was selected leaves only row 2's flag
                    // true, so the rebind unchecks row 0 and checks row 2.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return tones.size();
        }
        /**
         * Looks up each row's views once per inflated item, so binds reuse them.
         */
        public class ToneViewHolder extends RecyclerView.ViewHolder{
            TextView nameText;
            RelativeLayout container;
            RadioButton radioButton;
            public ToneViewHolder(@NonNull View itemView) {
                super(itemView);
                container=itemView.findViewById(R.id.view_main);
                nameText=itemView.findViewById(R.id.txt_tone_name);
                radioButton=itemView.findViewById(R.id.rb_tone);
            }
        }

    }

}
