/*
 * Splits a List into pages and shows one page at a time in a JFace TableViewer, with a bar of
 * labels, links and combos to move between pages. The constructor lays out the bar, fills the
 * page-size combo and then runs initData once. initData is the central refresh: from the list and
 * the chosen page size it derives the total, the page count and a valid current page. It then
 * refills the jump combo, hands the page slice from filterList to the viewer and enables the links
 * that fit the position. The listeners change currentNo (or the page size) and call initData
 * again, and setList refreshes in the same way.
 */
package com.talnelin.coresystem.module.expcustomer.client.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class PageComposite extends Composite
{
  /**
   * Viewer that receives only the current page's slice as its input, never the whole list unless
   * one page holds everything.
   */
  private TableViewer tabel;

  private Label currentPageNo;

  private Label SumPage;

  private Label sumNum;

  private Link initPage;

  private Link prePage;

  private Link nextPage;

  private Link lastPage;

  /**
   * Read-only combo whose items are "1" to sumpage, so item index i holds page i+1.
   */
  private Combo skipNum;

  /**
   * Read-only combo of page sizes; its text is read on every refresh, so changing it takes effect
   * at the next initData.
   */
  private Combo showNum;
  
  /**
   * Returns a fixed point of x=35, y=800 rather than a size computed from the children.
   */
  public Point getSize(){
    return new Point(35,800);
  }
  public TableViewer getTabel() {
    return tabel;
  }

  public void setTabel(TableViewer tabel) {
    this.tabel = tabel;
  }

  private int sum=0;

  private int shownum=0;

  private int sumpage=0;

  /**
   * Current page, counted from 1; it survives refreshes unless initData resets it.
   */
  private int currentNo=1;

/**
   * @return the list
   */
  public List getList()
  {
    return list;
  }

  /**
   * @param list
   *          the list to set
   */
  public void setList(List list)
  {
    // The widgets already exist once the constructor has run, so the refresh can use them straight
    // away.
    this.list = list;
    initData();
  }
  
  private void initData(){
    // 列表内容为空时按钮禁用
    if (list != null && list.size() > 0)
    {
      sum=list.size();
      sumNum.setText(sum + "");
      // The "全部" option turns into the list size, so one page holds everything: 37 items give
      // shownum=37 and sumpage=1, which disables all four links.
      shownum=Integer.valueOf("全部".equalsIgnoreCase(showNum.getText()) ? sum+""
          : showNum.getText());
      // Rounds the page count up; for example 37 items at 15 per page give 37/15=2 with remainder
      // 7, so sumpage becomes 3.
      sumpage=sum/shownum;
      if (sum % shownum > 0)
      {
        sumpage++;
      }
      SumPage.setText(sumpage + "");
      // When the list is shorter than one page, only page 1 exists, so currentNo is reset to 1. A
      // longer list keeps currentNo as it is, unless it lies past the new last page.
      if (list.size() < shownum || currentNo > sumpage)
      {
        currentNo = 1;
      }
      // The jump combo is rebuilt each time because the page count changes with the list and the
      // page size.
      skipNum.removeAll();
      for (int i = 1; i <= sumpage; i++)
      {
        skipNum.add(i+"");
      }
      // Keeps the combo selection in step with currentNo, since page n sits at index n-1.
      skipNum.select(currentNo-1);
      currentPageNo.setText(currentNo + "");
      // In this branch tabel must already be set, because setInput is called on it without a null
      // check.
      tabel.setInput(filterList(currentNo));
      // Page one of one disables every link; otherwise the first/previous links are disabled only
      // on page 1 and the next/last links only on the last page.
      if (sumpage == 1)
      {
        initPage.setEnabled(false);
        prePage.setEnabled(false);
        nextPage.setEnabled(false);
        lastPage.setEnabled(false);
      } else if (currentNo == 1)
      {
        initPage.setEnabled(false);
        prePage.setEnabled(false);
        nextPage.setEnabled(true);
        lastPage.setEnabled(true);
      } else if (currentNo == sumpage)
      {
        initPage.setEnabled(true);
        prePage.setEnabled(true);
        nextPage.setEnabled(false);
        lastPage.setEnabled(false);
      } else
      {
        initPage.setEnabled(true);
        prePage.setEnabled(true);
        nextPage.setEnabled(true);
        lastPage.setEnabled(true);
      }

    } else
    {
      // With a null or empty list the labels show 0 but currentNo itself is left unchanged.
      sumNum.setText("0");
      SumPage.setText("0");
      currentPageNo.setText("0");
      skipNum.removeAll();
      if (tabel != null)
      {
        tabel.setInput(list);
      }
      initPage.setEnabled(false);
      prePage.setEnabled(false);
      nextPage.setEnabled(false);
      lastPage.setEnabled(false);
    }
  }

  /**
   * Full, unpaged data; pages are only views taken from it by filterList.
   */
  private List list;

  /**
   * Builds one row in which each widget is attached a fixed gap to the right of the one before it,
   * text at 12 px from the top and the combos at 9. The page-size combo must be filled before
   * initData reads it, and the listeners are added only after that first refresh.
   */
  public PageComposite(Composite parent, List list, TableViewer tabel)
  {
    super(parent, SWT.NONE);
    this.list = list;
    this.tabel = tabel;
    setLayout(new FormLayout());
    setBackgroundMode(SWT.INHERIT_DEFAULT);

    Label lblcp = new Label(this, SWT.NONE);
    lblcp.setText("当前页：");
    FormData fdlblcp = new FormData();
    fdlblcp.top = new FormAttachment(0, 12);
    fdlblcp.left = new FormAttachment(2);
    lblcp.setLayoutData(fdlblcp);

    currentPageNo = new Label(this, SWT.NONE);
    currentPageNo.setText("0");
    FormData fdcurrentPageNo = new FormData();
    fdcurrentPageNo.left = new FormAttachment(lblcp, 3);
    fdcurrentPageNo.top = new FormAttachment(0, 12);
    fdcurrentPageNo.width = 20;
    currentPageNo.setLayoutData(fdcurrentPageNo);

    Label lblSumPage = new Label(this, SWT.NONE);
    lblSumPage.setText("总页数:");
    FormData fdlblSumPage = new FormData();
    fdlblSumPage.top = new FormAttachment(0, 12);
    fdlblSumPage.left = new FormAttachment(currentPageNo, 12);
    lblSumPage.setLayoutData(fdlblSumPage);

    SumPage = new Label(this, SWT.NONE);
    SumPage.setText("0");
    FormData fdSumPage = new FormData();
    fdSumPage.left = new FormAttachment(lblSumPage, 3);
    fdSumPage.top = new FormAttachment(0, 12);
    fdSumPage.width = 20;
    SumPage.setLayoutData(fdSumPage);

    Label lblSumNum = new Label(this, SWT.NONE);
    lblSumNum.setText("总数量(件):");
    FormData fdlblSumNum = new FormData();
    fdlblSumNum.top = new FormAttachment(0, 12);
    fdlblSumNum.left = new FormAttachment(SumPage, 12);

    lblSumNum.setLayoutData(fdlblSumNum);

    sumNum = new Label(this, SWT.NONE);
    sumNum.setText("0");
    FormData fdsumNum = new FormData();
    fdsumNum.left = new FormAttachment(lblSumNum, 3);
    fdsumNum.top = new FormAttachment(0, 12);
    fdsumNum.width = 20;
    sumNum.setLayoutData(fdsumNum);

    initPage = new Link(this, SWT.NONE);
    initPage.setText("<a>首页</a>");
    FormData fdinitPage = new FormData();
    fdinitPage.left = new FormAttachment(sumNum, 27);
    fdinitPage.top = new FormAttachment(0, 12);
    initPage.setLayoutData(fdinitPage);
    initPage.setEnabled(false);

    prePage = new Link(this, SWT.NONE);
    prePage.setText("<a>上一页</a>");
    FormData fdprePage = new FormData();
    fdprePage.left = new FormAttachment(initPage, 12);
    fdprePage.top = new FormAttachment(0, 12);
    prePage.setLayoutData(fdprePage);
    prePage.setEnabled(false);

    nextPage = new Link(this, SWT.NONE);
    nextPage.setText("<a>下一页</a>");
    FormData fdnextPage = new FormData();
    fdnextPage.left = new FormAttachment(prePage, 12);
    fdnextPage.top = new FormAttachment(0, 12);
    nextPage.setLayoutData(fdnextPage);
    nextPage.setEnabled(false);

    lastPage = new Link(this, SWT.NONE);
    lastPage.setText("<a>末页</a>");
    FormData fdlastPage = new FormData();
    fdlastPage.left = new FormAttachment(nextPage, 12);
    fdlastPage.top = new FormAttachment(0, 12);
    lastPage.setLayoutData(fdlastPage);
    lastPage.setEnabled(false);

    Label skipPage = new Label(this, SWT.NONE);
    skipPage.setText("跳转指定页");
    FormData fdskipPage = new FormData();
    fdskipPage.left = new FormAttachment(lastPage, 20);
    fdskipPage.top = new FormAttachment(0, 12);
    skipPage.setLayoutData(fdskipPage);

    skipNum = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
    FormData fdskipNum = new FormData();
    fdskipNum.left = new FormAttachment(skipPage, 7);
    fdskipNum.top = new FormAttachment(0, 9);
    fdskipNum.width = 40;
    skipNum.setLayoutData(fdskipNum);

    Label showPage = new Label(this, SWT.NONE);
    showPage.setText("每页显示数量");
    FormData fdsshowPage = new FormData();
    fdsshowPage.left = new FormAttachment(skipNum, 17);
    fdsshowPage.top = new FormAttachment(0, 12);
    showPage.setLayoutData(fdsshowPage);

    showNum = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
    FormData fdshowNum = new FormData();
    fdshowNum.left = new FormAttachment(showPage, 7);
    fdshowNum.top = new FormAttachment(0, 9);
    showNum.setLayoutData(fdshowNum);
    showNum.add("5");
    showNum.add("15");
    showNum.add("25");
    showNum.add("50");
    showNum.add("100");
    showNum.add("全部");
    // The default page size is index 1, which is "15".
    showNum.select(1);
    Label dw = new Label(this, SWT.NONE);
    dw.setText("条");
    FormData fddw = new FormData();
    fddw.left = new FormAttachment(showNum, 3);
    fddw.top = new FormAttachment(0, 12);
    dw.setLayoutData(fddw);
    // getChildren returns only the widgets that exist at that moment, so this call has to come
    // after all of them are created.
    setFont();
    initData();
    addListener();

  }

  private void setFont()
  {
    Control[] lbls = this.getChildren();
    for (Control control : lbls)
    {
      boolean b2 = control instanceof Label;
      if (control instanceof Link)
      {
        // Each Link child gets a mouse-track listener whose three handlers have empty bodies.
        control.addMouseTrackListener(new MouseTrackListener()
        {

          @Override
          public void mouseHover(MouseEvent e)
          {
          }

          @Override
          public void mouseExit(MouseEvent e)
          {
          }

          @Override
          public void mouseEnter(MouseEvent e)
          {
          }

        });

      }
    }
  }

   /**
    * Returns the items from index shownum*(pageNo-1) up to, but not including, shownum*pageNo. For
    * example, with 37 items at 15 per page, page 3 covers indices 30 to 36 and returns 7 items.
    */
   public List filterList(int pageNo)
  {
    if (list!= null && list.size() > 0)
    {
      List tempList = new ArrayList();
      for (int i = shownum * pageNo - shownum; i < shownum * pageNo; i++)
      {
        // Stops at the list's end so that a last page which is only partly filled does not read
        // past the final item.
        if (i == list.size())
        {
          return tempList;
        }
        tempList.add(list.get(i));
      }
      return tempList;
    } else
    {
      // For a null or empty list this branch resets the labels and links itself and returns null
      // instead of a list.
      sumNum.setText("0");
      SumPage.setText("0");
      currentPageNo.setText("0");
      initPage.setEnabled(false);
      prePage.setEnabled(false);
      nextPage.setEnabled(false);
      lastPage.setEnabled(false);
      return null;
    }
  }
  private void addListener()
  {
    initPage.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        currentNo=1;
        initData();
      }

    });
    prePage.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // This link is disabled on page 1, so a click comes only from page 2 or later.
        currentNo--;
        initData();
      }

    });
    nextPage.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        currentNo++;
        initData();
      }

    });
    lastPage.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // Uses the page count from the last refresh.
        currentNo=sumpage;
        initData();
      }

    });
    skipNum.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // The combo items are page numbers, so the selected text parses as an int.
        currentNo=Integer.valueOf(skipNum.getText());
        if (currentNo>sumpage)
        {
          return;
        }
        initData();
      }

    });
    
    showNum.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // Goes back to page 1, because the old page number may not exist under the new page size.
        currentNo=1;
        initData();
      }

    });
    
  }
  @Override
  protected void checkSubclass()
  {
    // Disable the check that prevents subclassing of SWT components
  }
  
  /**
   * An overload taking FormData, so the constructor's setLayout(new FormLayout()) still resolves
   * to Composite's version; this one sets this composite's layout data inside its parent.
   */
  public void setLayout(FormData formData)
  {
    this.setLayoutData(formData);
  }
}
