/*
 * Shows a list of AudioFile entries as checkerboard-coloured cards in a RecyclerView, plays a
 * card's raw sound when tapped and offers share, ringtone and favourite actions when long-pressed.
 * A tap finds the raw resource by the entry's name, loads it into a MediaPlayer, applies the
 * chosen voice effect, then swaps the card's title for a GIF until playback ends. The adapter
 * keeps state across cards: a shared player used when sounds may not overlap, the card that player
 * last started, and a play counter that loads an interstitial ad. A long press copies the sound
 * and GIF to external storage, then opens a menu that shares them, sets a system tone or removes a
 * favourite.
 */
package app.sounds

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivitix.faustopsounds.MainActivity
import com.mivitix.faustopsounds.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.navigation.NavigationView
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * sounds is the adapter's own list and is changed in place by updateSounds and by favourite
 * removal; columnCount is used only to choose card colours.
 */
class SoundsAdapter(@JvmField val sounds: MutableList<AudioFile>, private val context: Context, private val columnCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts players that reached the prepared state since the last ad check, and is set back to 0
     * once a completion sees it at 3 or more.
     */
    private var clickCount : Int = 0
    /**
     * Position that onBindViewHolder should click as soon as that card is bound; -1 means none,
     * and it is cleared after one click.
     */
    @JvmField var pendingClickPosition = -1

    /**
     * Used only when "sameTimeAudio" is false; after being released it is replaced, because a
     * released player can't be prepared again.
     */
    private var mediaPlayer : MediaPlayer = MediaPlayer()
    // The card whose sound the shared player last started, so a cut-off sound shows its title again.
    private var playingHolder : SoundViewHolder? = null
    /**
     * Holds "sameTimeAudio", "voiceEffect", "hasPurchase" and favourites keyed by sound name,
     * which the options menu removes.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    /**
     * A new ad is created on a completion once three plays have been counted, unless "hasPurchase"
     * is true; this code only loads it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * gifView and titleView take turns: a card shows its GIF while its sound plays and its title
     * otherwise.
     */
    inner class SoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gifView : GifImageView = view.findViewById(R.id.image_view)
        val cardView : CardView = view.findViewById(R.id.card_view)
        val titleView : TextView = view.findViewById(R.id.title)

        init {
            itemView.setOnClickListener {
                // With "sameTimeAudio" true, the default, every tap gets a fresh player so sounds
                // overlap; otherwise all cards share one player.
                var mp = if (prefs.getBoolean("sameTimeAudio", true))
                    MediaPlayer() else mediaPlayer
                // adapterPosition is NO_POSITION while the list is being changed, and then the tap
                // does nothing.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    try {
                        val audio: AudioFile = sounds[position]
                        val resId = context.resources.getIdentifier(audio.name, "raw",
                            context.packageName)
                        val afd = context.resources.openRawResourceFd(resId)

                        // In shared mode a sound still playing is cut off: its player is released,
                        // the card it started shows its title again, and a new shared player takes
                        // its place.
                        if (!prefs.getBoolean("sameTimeAudio", true) && mp.isPlaying) {
                            mp.stop()
                            mp.release()
                            playingHolder?.run {
                                gifView.visibility = View.GONE
                                titleView.visibility = View.VISIBLE
                            }
                            mediaPlayer = MediaPlayer()
                            mp = mediaPlayer
                        }
                        // Returns the player to the idle state, where setDataSource is allowed,
                        // even if the shared player was used before.
                        mp.reset()

                        // The offset and length select this resource's bytes within the
                        // descriptor; MediaPlayer lets the caller close the descriptor once this
                        // call returns.
                        mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                        afd.close()
                        // Prepare asynchronously to avoid blocking
                        mp.prepareAsync()

                        /** Set voice effect **/
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // A new PlaybackParams starts at pitch 1 and speed 1, and each effect
                            // changes only one of them: "Flash fausto" plays 1.7 times faster at
                            // unchanged pitch. Any other value, including the default "Padrão",
                            // leaves the params unset.
                            val playbackParams = PlaybackParams()

                            when (prefs.getString("voiceEffect", "Padrão")) {
                                "Dark fausto" -> {
                                    playbackParams.pitch = 0.75f
                                    mp.playbackParams = playbackParams
                                }
                                "Flash fausto" -> {
                                    playbackParams.speed = 1.7f
                                    mp.playbackParams = playbackParams
                                }
                                "Faustopinho" -> {
                                    playbackParams.pitch = 1.5f
                                    mp.playbackParams = playbackParams
                                }
                                "Faustop maconheiro" -> {
                                    playbackParams.speed = 0.6f
                                    mp.playbackParams = playbackParams
                                }
                            }
                        }
                        // Only GIFs that are hidden get loaded, so tapping a card that is already
                        // animating keeps its running GIF instead of loading it again.
                        mp.setOnPreparedListener { mp ->
                            mp.start() // Start playback when the file is ready
                            playingHolder = this@SoundViewHolder
                            clickCount++ // Count times played audio
                            if (gifView.visibility == View.GONE) {
                                try {
                                    /** Load GIF for the audio **/
                                    val gif = GifDrawable(context.resources.openRawResource(context.resources
                                        .getIdentifier(audio.gifName,
                                            "raw", context.packageName)))
                                    // Rewinds the animation to its first frame before it is shown.
                                    gif.reset()
                                    gifView.setImageDrawable(gif)

                                    titleView.visibility = View.GONE
                                    gifView.visibility = View.VISIBLE

                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Returning true marks the error as handled, so the completion listener is
                        // not called for this failure; a released shared player is replaced right
                        // away.
                        mp.setOnErrorListener { mp, _, _ ->
                            gifView.visibility = View.GONE
                            titleView.visibility = View.VISIBLE
                            mp.release()
                            if (mp === mediaPlayer) mediaPlayer = MediaPlayer()
                            true
                        }
                        // The counter is checked only here, after a sound ends: with three
                        // overlapping taps, the first sound to finish after the third start
                        // triggers the ad load.
                        mp.setOnCompletionListener { mp ->
                            gifView.visibility = View.GONE
                            titleView.visibility = View.VISIBLE
                            // A player of its own is released; the shared one is kept for the next tap.
                            if (mp === mediaPlayer) mp.reset() else mp.release()
                            /** Show an interstitial ad when user listen to an audio 3 times in a row **/
                            if (clickCount >= 3) {

                                // The counter is reset even when a purchase skips the ad, so the
                                // next check needs three more plays.
                                val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

                                // "!= true" treats a missing key the same as false, so the ad is
                                // loaded unless a purchase was recorded.
                                if (preferences?.getBoolean("hasPurchase", false) != true) {
                                    interstitialAd = InterstitialAd(context)
                                    interstitialAd?.adUnitId = context.getString(R.string.interstitial_full_screen)
                                    val adRequest = AdRequest.Builder().build()
                                    interstitialAd?.loadAd(adRequest)
                                    interstitialAd?.adListener = ReloadCallback(this@SoundsAdapter)
                                }
                                clickCount = 0
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // The long press is always consumed by returning true, so no click follows it.
            itemView.setOnLongClickListener {

                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // On API 23 and up without write permission, only the permission request
                        // is made; the user has to long-press again after granting it.
                        if (context.checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context as MainActivity,
                                arrayOf(WRITE_EXTERNAL_STORAGE),
                                1)

                            return@setOnLongClickListener true
                        }
                    }
                    val audio = sounds[position]
                    showOptionsMenu(audio, position)
                }
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.button, parent, false)
        return SoundViewHolder(view)
    }

    /**
     * Recycled views are fully reset here: colour, title, and title shown instead of a GIF left by
     * another sound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sound = sounds[position]
        val viewHolder = holder as SoundViewHolder

        // With an odd column count, alternating positions already form a checkerboard, as each row
        // starts on the other colour. With an even count, a card is white when its row parity
        // matches its position parity: with 2 columns, 0 and 3 are white and 1 and 2 are dark.
        val white : Boolean = if (columnCount % 2 != 0) {
            position % 2 == 0
        } else {
            position / columnCount % 2 == 0 && position % 2 == 0 ||
                    position / columnCount % 2 != 0 && position % 2 != 0
        }

        if (white) {
            viewHolder.cardView.setCardBackgroundColor(Color.WHITE)
            viewHolder.titleView.setTextColor(Color.BLACK)
        } else {
            viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.darkBlue))
            viewHolder.titleView.setTextColor(Color.WHITE)
        }
        viewHolder.titleView.text = sound.title
        viewHolder.gifView.visibility = View.GONE
        viewHolder.titleView.visibility = View.VISIBLE
        // Running the click from here means the card exists and is bound before the tap listener
        // reads its position.
        if (pendingClickPosition == position) {
            holder.itemView.performClick()
            pendingClickPosition = -1
        }
    }

    override fun getItemCount(): Int {
        return sounds.size
    }

    /**
     * The diff is computed while sounds still holds the old entries, because the callback is given
     * that same list; it is dispatched only after the list holds newSounds.
     */
    fun updateSounds(newSounds: List<AudioFile>) {
        val diffCallback = SoundDiffCallback(sounds, newSounds)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        sounds.clear()
        sounds.addAll(newSounds)

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Both files are copied under fixed folders on external storage, and a file with the same name
     * is overwritten; position is the card's index when it was long-pressed and is used only to
     * remove it.
     */
    fun showOptionsMenu(sound: AudioFile, position: Int) {
        var file = File(Environment.getExternalStorageDirectory().toString() + "/Faustop/Audios")
        file.mkdirs()
        val mp3File = File(file, "${sound.name}.mp3")

        file = File(Environment.getExternalStorageDirectory().toString() + "/Faustop/Gifs")
        file.mkdirs()
        val gifFile = File(file, "${sound.gifName}.gif")

        // The streams are nullable so the finally block closes only those that were opened.
        var inputmp3: InputStream? = null
        var inputgif: InputStream? = null
        try {
            val audio = context.resources.getIdentifier(sound.name, "raw", context.packageName)
            val gif = context.resources.getIdentifier(sound.gifName, "raw", context.packageName)
            inputmp3 = context.resources.openRawResource(audio)
            inputgif = context.resources.openRawResource(gif)

            StreamCopier.copyStream(inputmp3, mp3File)
            StreamCopier.copyStream(inputgif, gifFile)
        } catch (e: IOException) {
            // Without both copies there is nothing to share or set, so the menu isn't shown.
            e.printStackTrace();
            // Without both copies there is nothing to share or set, so the menu isn't shown.
            return
        } finally {
            try {
                inputmp3?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputgif?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var mp3Uri: Uri? = null
        var gifUri: Uri? = null

        // Above API 23, content URIs come from the FileProvider; API 23 and below use file URIs.
        // If read permission is missing it is requested, and both URIs stay null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            // Permission was granted
            if (context.checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mp3Uri = FileProvider.getUriForFile(context,
                    "com.example.faustopsounds.provider", mp3File)
                gifUri = FileProvider.getUriForFile(context,
                    "com.example.faustopsounds.provider", gifFile)
            } // Permission was denied
            else ActivityCompat.requestPermissions(context as Activity,
                arrayOf(READ_EXTERNAL_STORAGE),
                1)
        } else {
            mp3Uri = Uri.fromFile(mp3File)
            gifUri = Uri.fromFile(gifFile)
        }

        // Every selection dismisses the menu, and the listener returns false. Items are told apart
        // only by their title text.
        val menuFragment = NavigationMenuFragment().apply {
            navigationListener = NavigationView.OnNavigationItemSelectedListener { item ->

                var shareIntent = Intent(Intent.ACTION_SEND)

                // commit writes the removal at once; the card is removed at its long-press
                // position, and when the last favourite goes the activity's selectFavorites is
                // called instead.
                if (item.title == "Remover dos favoritos") {
                    val editor: SharedPreferences.Editor = prefs.edit()
                    editor.remove(sound.name)
                    editor.commit()
                    sounds.remove(sound)
                    if (sounds.size > 0) {
                        notifyItemRangeRemoved(position, 1)
                    } else {
                        (context as MainActivity).selectFavorites()
                    }
                } else {
                    if (item.title == "Compartilhar áudio") {
                        shareIntent.type = "audio/*"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, mp3Uri)
                    } else if (item.title == "Compartilhar GIF") {
                        shareIntent.type = "image/gif"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, gifUri)
                    } else if (item.title == "Definir como toque") {
                        // Below API 23 no permission is needed. From 23 on, without write-settings
                        // access the system page for this package is opened, and the user must
                        // choose the item again after granting it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            setSystemSound(true, mp3File.absolutePath, sound.title)
                        else {

                            if (Settings.System.canWrite(context)) {
                                setSystemSound(true, mp3File.absolutePath, sound.title)
                            } else {
                                Toast.makeText(context,
                                    "O aplicativo precisa de permissão para alterar o toque",
                                    Toast.LENGTH_SHORT).show()
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.parse("package:${context.packageName}")
                                context.startActivity(intent)
                            }
                        }
                    } else if (item.title == "Definir como notificação") {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            setSystemSound(false, mp3File.absolutePath, sound.title)
                        else {

                            if (Settings.System.canWrite(context)) {
                                setSystemSound(false, mp3File.absolutePath, sound.title)
                            } else {
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.parse("package:${context.packageName}")
                                context.startActivity(intent)
                            }
                        }
                    }
                    // The chooser is started only when some app can take the share intent.
                    if (item.title == "Compartilhar áudio" || item.title == "Compartilhar GIF") {
                        val chooser = Intent.createChooser(shareIntent, "Indique aos amigos")
                        if (shareIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(chooser)
                        }
                    }
                }
                dismiss()
                false
            }
        }
        menuFragment.show((context as MainActivity).supportFragmentManager, "tag")
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, and writes each chunk's byte count. The
     * input is closed here on success, and the output is always closed.
     */
    private companion object StreamCopier {
        fun copyStream(inn: InputStream, out: File) {
            val fout = FileOutputStream(out)
            try {
                val buffer = ByteArray(1024)
                var bytesRead = 0
                while (inn.read(buffer).also { bytesRead = it } != -1) {
                    fout.write(buffer, 0, bytesRead)
                }
                inn.close()
            } finally {
                fout.close()
            }
        }
    }

    /**
     * Makes filePath a MediaStore audio entry flagged as either ringtone or notification, then
     * sets that entry as the matching default. A failed insert shows tone_failure and changes
     * nothing.
     */
    fun setSystemSound(ringtone : Boolean, filePath: String, title: String) {

        val file = File(filePath)

        val values = ContentValues()

        values.put(MediaStore.MediaColumns.TITLE, title)
        values.put(MediaStore.MediaColumns.SIZE, file.length())
        // DURATION is stored as the fixed value 20 for every file.
        values.put(MediaStore.Audio.Media.DURATION, 20)

        if (ringtone) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
        } else {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        }
        values.put(MediaStore.Audio.Media.IS_ALARM, false)
        values.put(MediaStore.Audio.Media.IS_MUSIC, false)

        val newUri: Uri?
        // From API 29 the MediaStore takes no file path and no wildcard type: the new entry gets
        // the file's bytes through the resolver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
            val entry = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            // An entry that didn't get the file's bytes is deleted again, and no tone is set.
            newUri = try {
                // If insert returned null, entry!! throws inside the try, the let skips the
                // delete, and newUri ends up null, so the failure toast is shown.
                context.contentResolver.openOutputStream(entry!!)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
                entry
            } catch (e: Exception) {
                entry?.let { context.contentResolver.delete(it, null, null) }
                null
            }
        } else {
            // Before API 29 the entry points at the file through its path. Any row with the same
            // path is deleted first, so setting the same sound again leaves a single row.
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")

            //Insert it into the database
            val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            context.contentResolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath))
            newUri = context.contentResolver.insert(uri, values)
        }

        if (newUri == null) {
            Toast.makeText(context, R.string.tone_failure, Toast.LENGTH_SHORT).show()
            return
        }
        val message : String
        if (ringtone) {
            // The application context is passed, and only the default for the chosen type changes.
            RingtoneManager.setActualDefaultRingtoneUri(context.applicationContext, RingtoneManager.TYPE_RINGTONE, newUri);
            message = "Toque definido com sucesso!"
        } else {
            RingtoneManager.setActualDefaultRingtoneUri(context.applicationContext, RingtoneManager.TYPE_NOTIFICATION , newUri);

            message = "Toque de notificação definido com sucesso!"
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
