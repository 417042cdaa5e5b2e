/*
 * Drives the help screens through Robolectric against the test server as demo: the main screen's
 * hot questions, the category screen, a sub-category's question list and a question's detail page.
 * Each test builds its first activity with setup(), waits until a SociaxList has the rows it
 * expects, then clicks views and takes the started activity from next. The titles and shown
 * helpers turn a list's rows into one bracketed string such as "[A, B]", so a whole list is
 * compared against a single literal.
 */
package com.melbeno.sociax.support;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.support.SuppCateActivity;
import com.melbeno.sociax.android.support.SuppMainActivity;
import com.melbeno.sociax.android.support.SuppQuseActivity;
import com.melbeno.sociax.android.support.SuppQuseDetailActivity;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.SociaxList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuestionTest extends ServerTestBase {
    @Before
    public void login() {
        // Runs before each test, so every activity below is built with demo already logged in.
        loginAs("demo", "123456");
    }

    @Test
    public void hotQuestionsOpenTheirPageAndEmptySearchAsksForAKey() {
        SuppMainActivity main = Robolectric.buildActivity(SuppMainActivity.class).setup().get();
        SociaxList list = main.findViewById(R.id.hot_question_list);
        // titles holds until at least two rows exist, then reads them in list order.
        assertEquals("[如何注册账号？, 忘记密码怎么办？]", titles(list, 2));
        // Hot-list rows show the hot marker; the same view is GONE in a category's question list
        // further down.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_ques_hot).getVisibility());

        // The key box is still empty, so the search button only shows the input_key toast.
        main.findViewById(R.id.go_for_search).performClick();
        assertEquals(main.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());

        // Clicking the second row's title opens its detail page, whose question text is longer
        // than the list title.
        list.getChildAt(1).findViewById(R.id.img_ques_title).performClick();
        SuppQuseDetailActivity detail = next(main, SuppQuseDetailActivity.class);
        assertEquals("登录时忘记了密码，怎么找回？", text(detail, R.id.txt_question));
    }

    @Test
    public void categoriesOpenAndCloseAndASubCategoryListsItsQuestions() {
        SuppMainActivity main = Robolectric.buildActivity(SuppMainActivity.class).setup().get();
        // The result is discarded: the call only waits for the hot list to load before the header
        // arrow is clicked.
        titles(main.findViewById(R.id.hot_question_list), 2);
        main.findViewById(R.id.hot_ques_right_img).performClick();
        SuppCateActivity cate = next(main, SuppCateActivity.class);
        SociaxList list = cate.findViewById(R.id.hot_ques_cate_list);
        assertEquals("[账号问题, 使用帮助]", titles(list, 2));
        View row = list.getChildAt(0);
        TableLayout subs = row.findViewById(R.id.ques_c_cate_layout);
        // A first click on the category text expands its sub-category table and a second one
        // collapses it, so the table is GONE again below.
        row.findViewById(R.id.ques_item_txt).performClick();
        assertEquals(View.VISIBLE, subs.getVisibility());
        row.findViewById(R.id.ques_item_txt).performClick();
        assertEquals(View.GONE, subs.getVisibility());

        // Sub-categories sit in TableRows; performClick fires the cell's listener even while its
        // table is GONE.
        View passwordCell = ((TableRow) subs.getChildAt(0)).getChildAt(1);
        assertEquals("密码找回", ((TextView) passwordCell).getText().toString());
        passwordCell.performClick();
        SuppQuseActivity questions = next(cate, SuppQuseActivity.class);
        // The question screen takes the clicked sub-category's name as its title and lists only
        // that sub-category's single question.
        assertEquals("密码找回", text(questions, R.id.hot_ques_title_name));
        assertEquals("[忘记密码怎么办？]", titles(questions.findViewById(R.id.question_list), 1));
    }

    @Test
    public void searchesAndRefreshOnTheCategoryScreens() {
        // This test starts at the category screen directly, with no main screen behind it.
        SuppCateActivity cate = Robolectric.buildActivity(SuppCateActivity.class).setup().get();
        SociaxList cateList = cate.findViewById(R.id.hot_ques_cate_list);
        titles(cateList, 2);
        ((EditText) ((EditCancel) cate.findViewById(R.id.ques_search_iv)).getChildAt(0)).setText("密码");
        cate.findViewById(R.id.go_for_search).performClick();
        // waitFor rather than assertEquals, since the search replaces the rows after the click
        // returns; the key narrows the list to one sub-category.
        waitFor(() -> "[密码找回]".equals(shown(cateList)));
        // On this screen the header arrow brings back the two top categories.
        cate.findViewById(R.id.hot_ques_right_img).performClick();
        waitFor(() -> "[账号问题, 使用帮助]".equals(shown(cateList)));
        // For the second category, clicking its text starts SuppQuseActivity, which next then
        // picks up.
        cateList.getChildAt(1).findViewById(R.id.ques_item_txt).performClick();
        SuppQuseActivity questions = next(cate, SuppQuseActivity.class);
        SociaxList list = questions.findViewById(R.id.question_list);
        assertEquals("[如何发布微博？]", titles(list, 1));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_ques_hot).getVisibility());

        EditCancel search = questions.findViewById(R.id.ques_search_iv);
        ((EditText) search.getChildAt(0)).setText("注册");
        questions.findViewById(R.id.go_for_search).performClick();
        // The search refills the same list object, so shown reads the new rows through list.
        waitFor(() -> "[如何注册账号？]".equals(shown(list)));
    }

    @Test
    public void questionPageShowsTheAnswerAndCounts() {
        SuppMainActivity main = Robolectric.buildActivity(SuppMainActivity.class).setup().get();
        SociaxList list = main.findViewById(R.id.hot_question_list);
        titles(list, 2);
        list.getChildAt(0).findViewById(R.id.img_ques_title).performClick();
        SuppQuseDetailActivity detail = next(main, SuppQuseDetailActivity.class);
        // The counts are filled in after the page opens; the leading space is part of the text
        // compared.
        waitFor(() -> " 3".equals(text(detail, R.id.txt_repos_num)));
        // The test relies on the answer and the other two counts already being set once the reply
        // count shows.
        assertEquals("在登录页点“注册”，填写邮箱和密码即可。", text(detail, R.id.txt_answer));
        assertEquals(" 5", text(detail, R.id.txt_scol_num));
        assertEquals(" 8", text(detail, R.id.txt_tip_num));
    }

    /** Waits for the list's rows (the footer aside) to be loaded, lays them out, returns their titles. */
    private static String titles(SociaxList list, int count) {
        // The condition is at least count, not exactly count; callers compare the full string
        // afterwards.
        waitFor(() -> rows(list) >= count);
        return shown(list);
    }

    private static String shown(SociaxList list) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < rows(list); i++) {
            View view = row(list, i);
            TextView title = view.findViewById(R.id.img_ques_title);
            // Question rows carry their title in img_ques_title and category rows in
            // ques_item_txt, so one helper can read both kinds of list.
            if (title == null) {
                title = view.findViewById(R.id.ques_item_txt);
            }
            // No separator goes before the first title, so two rows give "[A, B]" and no rows give
            // "[]".
            out.append(i == 0 ? "" : ", ").append(title.getText());
        }
        return out.append("]").toString();
    }
}
