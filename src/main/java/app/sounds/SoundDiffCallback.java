package app.sounds;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the adapter's current sounds with a new list, so a search's filtered list animates in
 * and out. A sound is the same item when it plays the same audio resource.
 */
public final class SoundDiffCallback extends DiffUtil.Callback {
    public final List<AudioFile> oldList;
    public final List<AudioFile> newList;

    public SoundDiffCallback(List<AudioFile> oldList, List<AudioFile> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).name.equals(newList.get(newPosition).name);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).title.equals(newList.get(newPosition).title);
    }
}
