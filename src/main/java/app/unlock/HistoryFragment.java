/*
 * Reads every saved unlock and resend answer from the database and lists one per line with its
 * type, date and status, or shows a placeholder string when nothing is recorded.
 */
package app.unlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.grsuapp.R;
import com.valsaro.grsuapp.model.UnlockResponse;

import java.text.SimpleDateFormat;
import java.util.List;

import main.ServiceLocator;

// The recorded unlock answers, newest first.
public final class HistoryFragment extends Fragment
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    TextView text = (TextView)inflater.inflate(R.layout.text_screen, container, false);
    List<UnlockResponse> responses = ServiceLocator.instance.database.getResponses();
    if (responses.isEmpty())
    {
      text.setText(R.string.history_empty);
      return text;
    }
    // The pattern is formatted with the device's default locale and time zone.
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    StringBuilder lines = new StringBuilder();
    for (UnlockResponse response : responses)
    {
      // Type 1 prints as Unlock and any other type as Resend, and an acknowledged answer shows the
      // word acknowledged in place of its status; a failed resend, for example, prints as "Resend
      // <date>  failed".
      lines.append(response.getDbType() == 1 ? "Unlock" : "Resend").append("  ").append(format.format(response.getDbDate()))
          .append("  ").append(response.isAcknowledged() ? "acknowledged" : response.getDbStatus()).append('\n');
    }
    text.setText(lines);
    return text;
  }
}
