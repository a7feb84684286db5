/*
 * Shows the sounds as a grid of cards. A tap plays the sound and swaps the card's title for its
 * GIF, and a long press opens a menu to share, favourite, or set the sound as a ringtone or
 * notification. A tap looks up the raw resource by the sound's name and prepares a MediaPlayer
 * asynchronously. The prepared, completion and error listeners then switch the card between title
 * and GIF and count plays toward loading an interstitial ad. A long press copies the audio and GIF
 * into the external cache and shows a MenuFragment whose listener shares them, stores a favourite
 * or calls applySound. The handlers share the "preferences" SharedPreferences, the shared player,
 * playingHolder, playCount and pendingClickPosition.
 */
package app.sounds

import android.Manifest.permission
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
import android.os.Bundle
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
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * The sounds list is read by position in every handler and is replaced in place by updateSounds.
 * Long press and the menu cast context to MainActivity, so the adapter has to be built with that
 * activity. spanCount only decides the colour pattern.
 */
class SoundAdapter(@JvmField val sounds: MutableList<AudioFile>, private val context: Context, private val spanCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This file holds the "sameTimeAudio", "voiceEffect" and "hasPurchase" settings, plus one
     * boolean per favourite sound, keyed by the sound's name.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    private val analytics : FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * A row position whose click is replayed once that row is bound; -1 means none. The field is
     * set from outside the adapter and cleared in onBindViewHolder after the click fires.
     */
    @JvmField var pendingClickPosition: Int = -1
    /**
     * Counts playbacks that have started; a completion listener sets it back to 0 once it has
     * reached 6.
     */
    private var playCount: Int = 0
    /**
     * Used only when "sameTimeAudio" is false. It is replaced with a new instance whenever it is
     * released, so a tap never reaches a released player through this field.
     */
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    // The card whose sound the shared player last started, so a cut-off sound shows its title again.
    private var playingHolder: SoundViewHolder? = null
    /**
     * Assigned on a completion when the play threshold is reached; a new ad object is built each
     * time.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * Every row uses the same layout and the same holder type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.button, viewGroup, false)
        return SoundViewHolder(view)
    }

    /**
     * Binding resets all of the visible state, because a recycled holder may still show the
     * colours or the GIF of another sound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SoundViewHolder
        val sound = sounds[position]

        // Cards alternate colours; with an even span count every other row is shifted to keep a checkerboard
        if (spanCount % 2 == 0) {
            // With spanCount 2, positions 0,1 are white and dark, and positions 2,3 in the next
            // row are dark and white, so colours also alternate down each column. With spanCount
            // 3, parity alone already gives 0,1,2 = W,D,W and 3,4,5 = D,W,D.
            if (position / spanCount % 2 == 0) {
                if (position % 2 == 0) {
                    holder.cardView.setCardBackgroundColor(Color.WHITE)
                    holder.titleView.setTextColor(Color.BLACK)
                } else {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.darkBlue))
                    holder.titleView.setTextColor(Color.WHITE)
                }
            } else if (position % 2 == 0) {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.darkBlue))
                holder.titleView.setTextColor(Color.WHITE)
            } else {
                holder.cardView.setCardBackgroundColor(Color.WHITE)
                holder.titleView.setTextColor(Color.BLACK)
            }
        } else {
            if (position % 2 == 0) {
                holder.cardView.setCardBackgroundColor(Color.WHITE)
                holder.titleView.setTextColor(Color.BLACK)
            } else {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.darkBlue))
                holder.titleView.setTextColor(Color.WHITE)
            }
        }

        holder.titleView.text = sound.title
        // A recycled card may still show the GIF of a sound that played on it earlier, so the
        // title is shown again.
        holder.gifView.visibility = View.GONE
        holder.titleView.visibility = View.VISIBLE
        // performClick runs the holder's click listener, which plays the sound. Clearing the field
        // afterwards stops a later rebind of the same row from playing it again.
        if (pendingClickPosition == position) {
            holder.itemView.performClick()
            pendingClickPosition = -1
        }
    }

    override fun getItemCount(): Int {
        return sounds.size
    }

    /**
     * calculateDiff runs synchronously before the list is cleared, so it compares the old contents
     * with soundsList. dispatchUpdatesTo then notifies the adapter after the list already holds
     * the new items.
     */
    fun updateSounds(soundsList: List<AudioFile>) {
        val diffResult = DiffUtil.calculateDiff(SoundDiffCallback(sounds, soundsList))
        sounds.clear()
        sounds.addAll(soundsList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Registers the file in MediaStore and makes it the system default for type, either
     * RingtoneManager.TYPE_RINGTONE or TYPE_NOTIFICATION. It shows a toast with the outcome and
     * returns true on success. It returns false when the entry can't be created or written.
     */
    private fun applySound(file: File, type: Int, title: String): Boolean {
        val contentValues: ContentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.TITLE, title)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
        // Any other type gets neither flag, but it is still passed to setActualDefaultRingtoneUri
        // below.
        if (RingtoneManager.TYPE_RINGTONE == type) {
            contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
            contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        }
        val message: String

        // From Android Q the app writes into a new entry of the external audio collection through
        // the content resolver, instead of pointing MediaStore at a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val newUri: Uri?
            val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            try {
                context.contentResolver.openOutputStream(uri!!).use { outputStream ->
                    val buffer = ByteArray(file.length().toInt())
                    val ins = BufferedInputStream(FileInputStream(file))
                    ins.read(buffer, 0, buffer.size)
                    ins.close()
                    outputStream!!.write(buffer)
                    outputStream.close()
                    outputStream.flush()
                }
                newUri = uri

            } catch (e: Exception) {
                // An entry that didn't get the file's bytes is deleted again, and no tone is set.
                uri?.let { context.contentResolver.delete(it, null, null) }
                Toast.makeText(context, R.string.tone_failure, Toast.LENGTH_SHORT).show()
                return false
            }
            // This is reached only after the copy finished without an exception, so the default
            // points at an entry that holds the file's bytes.
            RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri)
            // Every type except TYPE_RINGTONE gets the notification message.
            message = if (RingtoneManager.TYPE_RINGTONE != type) context.getString(R.string.notification_success) else context.getString(R.string.ringtone_success)

        } else {
            // Before Q, the entry refers to the cache file by its absolute path.
            contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            var newUri: Uri?
            val target = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            // Deleting any earlier entry with the same path keeps a repeated "set as tone" on the
            // same sound from leaving duplicate rows.
            context.contentResolver.delete(target, MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath))

            // insert returns null when no row was created. The method then shows the failure toast
            // and returns false without changing the default.
            newUri = context.contentResolver.insert(target, contentValues)
            if (newUri == null) {
                Toast.makeText(context, R.string.tone_failure, Toast.LENGTH_SHORT).show()
                return false
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri)
            message = if (RingtoneManager.TYPE_RINGTONE != type) context.getString(R.string.notification_success) else context.getString(R.string.ringtone_success)

        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

        return true
    }

    /**
     * The listeners are attached once per holder and read adapterPosition when the event happens,
     * because the same holder is rebound to different sounds.
     */
    internal inner class SoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gifView: GifImageView = view.findViewById(R.id.image_view)
        val cardView: CardView = view.findViewById(R.id.card_view)

        val titleView: TextView = view.findViewById(R.id.title)

        init {

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // With "sameTimeAudio" on (the default), each tap gets its own new player, so
                    // sounds overlap. With it off, every tap goes through the shared player.
                    var mediaPlayer =
                            if (preferences.getBoolean("sameTimeAudio", true))
                                MediaPlayer()
                            else
                                this@SoundAdapter.mediaPlayer

                    // adapterPosition is NO_POSITION while the row has no valid position, for
                    // example during removal. Clicks in that state are ignored.
                    val position = adapterPosition

                    if (position != RecyclerView.NO_POSITION) {
                        try {

                            val sound = sounds[position]

                            // The audio is a raw resource found by the sound's name in this
                            // package.
                            val resId = context.resources.getIdentifier(sound.name, "raw", context.packageName)

                            val asset = context.resources.openRawResourceFd(resId)

                            // In single-player mode, a sound that is still playing is cut off and
                            // its card gets its title back. A new shared player then takes over,
                            // because a released player can't be reused.
                            if (!preferences.getBoolean("sameTimeAudio", true) && mediaPlayer.isPlaying) {
                                mediaPlayer.stop()
                                mediaPlayer.release()
                                playingHolder?.run {
                                    gifView.visibility = View.GONE
                                    titleView.visibility = View.VISIBLE
                                }
                                this@SoundAdapter.mediaPlayer = MediaPlayer()
                                mediaPlayer = this@SoundAdapter.mediaPlayer
                            }

                            // reset puts the player back into the idle state, which setDataSource
                            // requires when the shared player has already been used.
                            mediaPlayer.reset()

                            // The offset and length select the resource's bytes inside the package
                            // file. The descriptor may be closed as soon as setDataSource returns.
                            mediaPlayer.setDataSource(asset.fileDescriptor, asset.startOffset, asset.length)
                            asset.close()
                            // prepareAsync returns at once, and playback starts only in the
                            // prepared listener.
                            mediaPlayer.prepareAsync()

                            // PlaybackParams needs API 23. The default "Padrão" and any unlisted
                            // value leave the player's params unchanged. For example, speed 0.6
                            // stretches a 5-second clip to about 8.3 s (5 / 0.6).
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                val params = PlaybackParams()

                                when (preferences.getString("voiceEffect", "Padrão")) {
                                    "Faustop maconheiro" -> {
                                        params.speed = 0.6f
                                        mediaPlayer.playbackParams = params
                                    }
                                    "Flash fausto" -> {
                                        params.speed = 1.7f
                                        mediaPlayer.playbackParams = params
                                    }
                                    "Dark fausto" -> {
                                        params.pitch = 0.75f
                                        mediaPlayer.playbackParams = params
                                    }
                                    "Faustopinho" -> {
                                        params.pitch = 1.5f
                                        mediaPlayer.playbackParams = params
                                    }
                                    else -> {
                                    }
                                }
                            }

                            // Starting, remembering this card as the one playing, and counting the
                            // play all happen here, so a sound that fails to prepare is not
                            // counted.
                            mediaPlayer.setOnPreparedListener {
                                it.start()
                                playingHolder = this@SoundViewHolder
                                playCount++

                                if (gifView.visibility == View.GONE) {
                                    try {
                                        // The GIF is looked up by gifName. reset restarts it at
                                        // the first frame. The title is hidden only after the GIF
                                        // decoded, so on an IOException the card keeps showing its
                                        // title.
                                        val gifId = context.resources.getIdentifier(sound.gifName, "raw", context.packageName)

                                        val inputStream = context.resources.openRawResource(gifId)

                                        val gifDrawable = GifDrawable(inputStream)
                                        gifDrawable.reset()
                                        gifView.setImageDrawable(gifDrawable)

                                        titleView.visibility = View.GONE
                                        gifView.visibility = View.VISIBLE
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                            // Releasing a player that failed and replacing it if it was the shared
                            // one keeps the next tap from using a dead player. Returning true
                            // marks the error as handled, so the completion listener is not called
                            // for it.
                            mediaPlayer.setOnErrorListener { mp, _, _ ->
                                gifView.visibility = View.GONE
                                titleView.visibility = View.VISIBLE
                                mp.release()
                                if (mp === this@SoundAdapter.mediaPlayer) this@SoundAdapter.mediaPlayer = MediaPlayer()
                                true
                            }

                            // Restores the title on the card that started this player.
                            mediaPlayer.setOnCompletionListener {
                                gifView.visibility = View.GONE
                                titleView.visibility = View.VISIBLE
                                // A player of its own is released; the shared one is kept for the next tap.
                                if (it === this@SoundAdapter.mediaPlayer) it.reset() else it.release()

                                // After six plays an interstitial is loaded, unless the user made a purchase
                                if (playCount >= 6) {
                                    // The ad loads when "hasPurchase" is false or absent. For
                                    // example, the sixth start brings playCount to 6, and the next
                                    // completion loads the ad and resets the count.
                                    val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                                    if (preferences == null || !preferences.getBoolean("hasPurchase", false)) {
                                        interstitialAd = InterstitialAd(context)
                                        interstitialAd?.adUnitId = context.getString(R.string.interstitial_full_screen)
                                        val adRequest = AdRequest.Builder()
                                                .build()
                                        interstitialAd?.loadAd(adRequest)
                                        // The listener is given the adapter itself.
                                        interstitialAd?.adListener = AdRefreshTask(this@SoundAdapter)
                                    }
                                    // The count restarts whether or not an ad was loaded, so
                                    // purchasers also go back to 0.
                                    this@SoundAdapter.playCount = 0
                                }
                            }
                            // A "click_audio" event is logged for every tap with a valid position,
                            // once playback has been requested and before it starts.
                            val bundle = Bundle()
                            bundle.putString("audio_name", sound.name)
                            bundle.putString("title", sound.title)
                            analytics.logEvent("click_audio", bundle)
                        } catch (e: IOException) {
                            // An IOException from setting up the player ends the tap here. The
                            // card keeps its title and no event is logged.
                            e.printStackTrace()
                        }

                    }
                }
            })

            // Long press shows the sound menu. Returning true consumes the press, so no click, and
            // no playback, follows it.
            itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val hasSDPermission = context.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                            if (hasSDPermission != PackageManager.PERMISSION_GRANTED) {
                                // On API 23 and later without write permission, the app asks for
                                // it with request code 1 and shows no menu. The user has to
                                // long-press again after granting.
                                ActivityCompat.requestPermissions(context as MainActivity, arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                                        1)
                                return true
                            }
                        }

                        val sound = sounds[position]
                        this@SoundAdapter.showSoundMenu(sound)
                    }
                    return true
                }
            })
        }
    }

    /**
     * Copies the sound's audio and GIF into the external cache as name.mp3 and gifName.gif,
     * overwriting earlier copies. It then builds URIs other apps can open and shows MenuFragment
     * with a listener for its items.
     */
    private fun showSoundMenu(sound: AudioFile) {

        val audioFile = File(context.externalCacheDir, sound.name + ".mp3")
        val gifFile = File(context.externalCacheDir, sound.gifName + ".gif")

        var inputStream: InputStream? = null
        var gifStream: InputStream? = null

        try {
            val audioId = context.resources.getIdentifier(sound.name, "raw", context.packageName)
            val gifId = context.resources.getIdentifier(sound.gifName, "raw", context.packageName)

            inputStream = context.resources.openRawResource(audioId)

            gifStream = context.resources.openRawResource(gifId)

            // If either copy throws, the catch below returns before any URI is built or the menu
            // is shown.
            copyStream(inputStream, audioFile)
            copyStream(gifStream, gifFile)
        } catch (e: IOException) {
            e.printStackTrace()
            // Without both copies there is nothing to share or set, so the menu isn't shown.
            return
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                gifStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        var uri: Uri? = null
        var gifUri: Uri? = null

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            val hasSDPermission = context.checkSelfPermission(permission.READ_EXTERNAL_STORAGE)
            if (hasSDPermission == PackageManager.PERMISSION_GRANTED) {

                uri = FileProvider.getUriForFile(context,
                        "com.example.faustopsounds.provider",
                        audioFile)
                gifUri = FileProvider.getUriForFile(context,
                        "com.example.faustopsounds.provider",
                        gifFile)

            } else {
                ActivityCompat.requestPermissions(context as Activity, arrayOf(permission.READ_EXTERNAL_STORAGE),
                        1)
            }
        } else {
            // Up to API 24, plain file URIs are used for sharing.
            uri = Uri.fromFile(audioFile)
            gifUri = Uri.fromFile(gifFile)
        }

        val fragment = MenuFragment()
        // Items are told apart by their displayed titles, so renaming a menu title changes which
        // branch it reaches. commit writes the favourite flag synchronously.
        fragment.navigationListener = NavigationView.OnNavigationItemSelectedListener { item ->
            if (item.title ==  "Adicionar aos favoritos") {
                val editor = preferences.edit()
                editor.putBoolean(sound.name, true)
                editor.commit()
            } else {

                // The share intent and the analytics bundle are filled in only by the two share
                // branches.
                val shareIntent = Intent(Intent.ACTION_SEND)
                val bundle = Bundle()
                if (item.title == "Compartilhar áudio") {
                    shareIntent.type = "audio/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                    bundle.putString("audio_name", sound.name)
                    bundle.putString("title", sound.title)
                    analytics.logEvent("share_audio", bundle)
                } else if (item.title == "Compartilhar GIF") {
                    shareIntent.type = "image/gif"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, gifUri)

                    bundle.putString("gif_name", sound.gifName)
                    bundle.putString("title", sound.title)
                    analytics.logEvent("share_gif", bundle)
                } else if (item.title == "Definir como toque") {
                    // Below API 23 no special permission is needed to change system settings. From
                    // 23 on, canWrite is checked, and without it the system's write-settings page
                    // for this package opens. The user then has to pick the item again.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        applySound(audioFile, RingtoneManager.TYPE_RINGTONE, sound.title)
                    } else if (Settings.System.canWrite(context)) {
                        applySound(audioFile, RingtoneManager.TYPE_RINGTONE, sound.title)
                    } else {
                        Toast.makeText(context, "O aplicativo precisa de permissão para alterar o toque", Toast.LENGTH_SHORT).show()

                        val intent = Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        intent.data = Uri.parse("package:" + context.packageName)
                        context.startActivity(intent)
                    }
                } else if (item.title == "Definir como notificação") {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        applySound(audioFile, RingtoneManager.TYPE_NOTIFICATION, sound.title)
                    } else if (Settings.System.canWrite(context)) {
                        applySound(audioFile, RingtoneManager.TYPE_NOTIFICATION, sound.title)
                    } else {
                        val intent = Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        intent.data = Uri.parse("package:" + context.packageName)
                        context.startActivity(intent)
                    }
                }
                // The chooser is used only for the two share items, and only if some activity can
                // handle the share intent.
                if (item.title == "Compartilhar áudio" || item.title == "Compartilhar GIF") {

                    val senderIntent = Intent.createChooser(shareIntent, "Indique aos amigos")

                    // Verify that the intent will resolve to an activity
                    if (shareIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(senderIntent)
                    }
                }
            }
            // The menu closes after any item. Returning false means the item is not shown as
            // selected.
            fragment.dismiss()
            false
        }

        // The menu can be shown only because context is cast to MainActivity to reach its fragment
        // manager.
        fragment.show((context as MainActivity).supportFragmentManager, "tag")

    }

    companion object {
        /**
         * Copies input to dest in 1 KB chunks until read returns -1. For example, a 2500-byte
         * resource is written as 1024, 1024 and 452 bytes. dest is truncated first, and the output
         * stream is closed in finally even if a read or write throws.
         */
        @Throws(IOException::class)
        private fun copyStream(input: InputStream, dest: File) {
            val myOutput = FileOutputStream(dest)
            try {
                val buffer = ByteArray(1024)
                var read: Int = input.read(buffer)

                while (read != -1) {
                    myOutput.write(buffer, 0, read)
                    read = input.read(buffer)
                }

                input.close()
            } finally {
                myOutput.close()
            }
        }
    }
}
