/*
 * Processes messages on the thread whose Looper it was created on. Message 1 passes the string in
 * obj, with the app context, to ImageUtils.saveImage, and every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class UrlMessageHandler extends Handler
{
    final App app;

    UrlMessageHandler(App app)
    {
        this.app = app;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            ImageUtils.saveImage(app.context, (String) message.obj);
            break;
        }
    }
}
