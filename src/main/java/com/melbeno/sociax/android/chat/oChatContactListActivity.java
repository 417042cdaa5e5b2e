/*
 * Screen that lists the current user's phone contacts for multi-selection, with a letter bar and a
 * search field that submits task category requests. onCreate starts a WorkerThread and binds a
 * CategoryRequestHandler to its looper, so category calls run there. ToastHandler, created in the
 * constructor, receives their results on the main thread. ContactListAdapter fills and reads
 * shared state kept here: indexMap, sections and selectedNumbers, which ContactItemClickListener
 * toggles. A text overlay is added to the window in onCreate and removed again in onDestroy.
 */
package com.melbeno.sociax.android.chat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.CateController;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.LetterListBar;
import com.melbeno.sociax.component.TaskCategoryList;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Task;
import com.melbeno.sociax.model.TaskCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class oChatContactListActivity extends ThinksnsAbscractActivity implements
  View.OnKeyListener, CompoundButton.OnCheckedChangeListener {
  Context context;
  TaskCategoryList categoryList;
  CateController taskAdapter;
  /**
   * The looper of this thread runs the category requests; CategoryRequestHandler also reaches the
   * app's API through it.
   */
  WorkerThread dataHelper;
  private Task task;
  private EditText searchEdit;
  private LetterListBar letterBar;
  private Thinksns app;
  private CategoryRequestHandler workHandler;
  private BaseAdapter listAdapter;
  TextView overlay;
  ListView listView;
  /**
   * Maps a section letter to the position of its first contact. ContactListAdapter's constructor
   * replaces this map when it builds the index.
   */
  HashMap indexMap;
  /**
   * Holds the section letter for each list position, non-null only where a letter run starts.
   */
  String[] sections;
  Handler handler;
  HideOverlayTask hideTask;
  ToastHandler uiHandler;

  public oChatContactListActivity() {
    this.uiHandler = new ToastHandler(this);
  }

  /**
   * Derives a section letter from a sort key. Null or blank keys, and keys whose first non-space
   * character is not an ASCII letter, give "#". Any other key gives that letter in upper case, so
   * " bob" gives "B" and "3d" gives "#". Callers rely on the result never being a space.
   */
  static String getSectionLetter(String sortKey) {
    String sectionLetter;
    if (sortKey == null)
      sectionLetter = "#";
    else if (sortKey.trim().length() == 0)
      sectionLetter = "#";
    else {
      char c = sortKey.trim().substring(0, 1).charAt(0);
      Pattern pattern = Pattern.compile("^[A-Za-z]+$");
      if (pattern.matcher(new StringBuilder(String.valueOf(c)).toString())
              .matches()) {
        sectionLetter = new StringBuilder(String.valueOf(c)).toString().toUpperCase();
      } else {
        sectionLetter = "#";
      }
    }

    return sectionLetter;
  }

  @Override
  public String getTitleText() {
    return null;
  }

  @Override
  protected TitleBar createTitleBar() {
    return null;
  }

  @Override
  protected int getLayoutId() {

    return R.layout.chat_contact_list;
  }

  @Override
  public ListDataSource getDataSource() {
    return categoryList;
  }
  @Override
  public View getSearchView() {
    return this.searchEdit;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    this.activityTag = "MainTaskActivity";
    super.onCreate(savedInstanceState);
    this.task = (Task) getIntentData().get("task");

    this.app = (Thinksns) getApplicationContext();
    dataHelper = new WorkerThread(app, "task");
    context = this;
    // The handler is bound to the WorkerThread's looper, so its handleMessage runs there rather
    // than on the thread that created it.
    workHandler = new CategoryRequestHandler(this, dataHelper.getLooper(), context);
    this.indexMap = new HashMap();
    this.handler = new Handler();

    this.hideTask = new HideOverlayTask(this);
    this.selectionMode = true;
    // The list is created before the adapter is attached, because getView and the row click
    // listener read and change it.
    this.selectedNumbers = new ArrayList<String>();

    searchEdit = (EditText) findViewById(R.id.task_cate_eidt);
    searchEdit.setOnKeyListener(this);

    listView = ((ListView) findViewById(R.id.list_view));
    letterBar = ((LetterListBar) findViewById(R.id.my_letter_list_view));
    letterBar.setOnLetterChangedListener(new ContactSelectListener(this));

    ImageView backView = (ImageView) findViewById(R.id.task_left_img);
    Button rightView = (Button) findViewById(R.id.task_right_img);
    TextView titleView = (TextView) findViewById(R.id.taks_title_name);
    backView.setBackgroundResource(R.drawable.menu_back_img);
    titleView.setText(R.string.task_has_c_mail);
    rightView.setBackgroundResource(R.drawable.menu_send_img);
    rightView.setText(R.string.task_contact_add);
    // -------------------------------------------------点击事件

    ImageView closeImageView = ((ImageView) findViewById(R.id.task_left_img));
    closeImageView.setOnClickListener(new CloseClickListener(this));
    Button addButton = ((Button) findViewById(R.id.task_right_img));
    addButton.setOnClickListener(new ConfirmClickListener(this));

    // If loading the contacts throws, the exception is only printed and the list stays without an
    // adapter. The overlay below is still created.
    try {
      ContactList phoneContacts = app.getContactDb().getContacts(
          Thinksns.getCurrentUser());

      this.listAdapter = new ContactListAdapter(this, this, phoneContacts);
      this.listView.setAdapter(this.listAdapter);
      this.listView.setOnItemClickListener(new NoopItemClickListener(this));
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.overlay = ((TextView) LayoutInflater.from(this).inflate(R.layout.overlay,null));
    // The overlay starts hidden and is shown only when something changes its visibility.
    this.overlay.setVisibility(View.INVISIBLE);
    // The overlay is not focusable and not touchable, so it never takes key input or touches away
    // from the screen beneath it.
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 
        WindowManager.LayoutParams.TYPE_APPLICATION, 
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
        PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService("window");
    windowManager.addView(this.overlay, layoutParams);
  }

  /**
   * Removing the overlay that onCreate added keeps the window manager from holding on to a view of
   * the destroyed activity.
   */
  @Override
  protected void onDestroy() {
    ((WindowManager) getSystemService("window")).removeView(this.overlay);
    super.onDestroy();
  }
  public void onCheckedChanged(CompoundButton checkedButton,
      boolean nowChecked) {
  }
  /**
   * 搜索分类按钮监听
   */
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {

    boolean consumed = false;

    // The handler acts only on the first release of Enter or the envelope key; key presses and
    // auto-repeats pass through unconsumed.
    if (event != null
        && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_ENVELOPE)
        && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
      // A query that is empty after trimming only shows a hint toast, and the key is not consumed.
      String query = searchEdit.getText().toString().trim();

      if (query.length() <= 0)
        Toast.makeText(getApplicationContext(), R.string.search_alert,
            Toast.LENGTH_SHORT).show();

      else {
        /** 隐藏软键盘 */
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        /** 隐藏软键盘完成 */

        TaskCategory cat = new TaskCategory(query);

        // Sending with what = 1 asks CategoryRequestHandler to create a category named by the query.
        Message msg = workHandler.obtainMessage();

        msg.what = 1;
        msg.obj = cat;
        workHandler.sendMessage(msg);
        // The key is reported as consumed only after a request is sent, so every other key stays
        // available to normal handling.
        consumed = true;
      }
    }

    return consumed;
  }
}
