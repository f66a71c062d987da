// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
package io.realm;

/**
 * What one commit changed in a RealmResults: deletions index the list as it was before, insertions and
 * changes the list as it is now; each kind as ranges in ascending order.
 */
public final class OrderedCollectionChangeSet {

    public static final class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final Range[] deletions, insertions, changes;

    OrderedCollectionChangeSet(Range[] deletions, Range[] insertions, Range[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public Range[] getDeletionRanges() {
        return deletions;
    }

    public Range[] getInsertionRanges() {
        return insertions;
    }

    public Range[] getChangeRanges() {
        return changes;
    }
}
