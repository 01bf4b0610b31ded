package dormerix.board;

// What the records file marks as achieved
public final class AchievementFlags
{
    // Removes the stored records
    public static void resetAll()
    {
        CareerData.file().delete();
    }
}
