/*
 * Applies load results from DetailLoadHandler to the detail screen's views. It is built with no
 * looper, so it runs on the looper of the thread that constructs the activity.
 */
package com.melbeno.sociax.android.support;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melbeno.sociax.model.QuestionItem;

final class DetailUpdateHandler extends Handler {

	final SuppQuseDetailActivity activity;

	DetailUpdateHandler(SuppQuseDetailActivity suppQuseDetailActivity) {
		activity = suppQuseDetailActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		
		switch (message.what) {
		default:
			break;
		case 1: 
			int  loadOutcome= message.arg1;
			// arg1 1 means obj is the fetched QuestionItem. Each count is shown after a leading
			// space, so 5 becomes " 5".
			if (loadOutcome == 1) {
				QuestionItem fetchedQuestion = (QuestionItem) message.obj;

				activity.questionText.setText(fetchedQuestion.getQuestion());
				activity.answerText.setText(fetchedQuestion.getAnswer());
				activity.reposText.setText(" " + fetchedQuestion.getReposNum());
				activity.scolText.setText(" " + fetchedQuestion.getScolNum());
				activity.tipText.setText(" " + fetchedQuestion.getTipNum());

			} else {
				// Any other arg1 means obj holds error text, shown as a short toast through the
				// context set in onCreate.
				String errorText = message.obj.toString();
				Toast.makeText(activity.context, errorText, Toast.LENGTH_SHORT).show();
			}

			break;

		}
	}
}
