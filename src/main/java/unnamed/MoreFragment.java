/*
 * Shows the More page, where only the feedback entry is wired; tapping it opens the feedback
 * screen through FeedbackAgent.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.fb.FeedbackAgent;
import com.zenlano.marvelfans.R;

public class MoreFragment extends Fragment implements View.OnClickListener
{

    public MoreFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.more, container, false);
        view.findViewById(R.id.llFeedBack).setOnClickListener(this);
        return view;
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.llFeedBack:
            // Any exception from starting feedback is logged instead of leaving the click handler.
            try
            {
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            break;
        }
    }

}
