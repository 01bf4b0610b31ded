package dormerix.ui;

// A line of text shown as a screen's header
public final class MessageItem
{
    public final String text;

    public MessageItem(String text)
    {
        this.text = text;
    }
}
