package app.sounds;

/**
 * One sound of the grid: the title shown on its card, the raw audio resource ("audio_N") and the
 * raw GIF resource ("image_N").
 */
public final class AudioFile {
    public final String title;
    public final String name;
    public final String gifName;

    public AudioFile(String title, String name, String gifName) {
        this.title = title;
        this.name = name;
        this.gifName = gifName;
    }
}
