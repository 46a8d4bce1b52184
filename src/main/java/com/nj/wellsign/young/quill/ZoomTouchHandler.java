/*
 * Turns touch input on the handwriting view into pen strokes, page drags and pinch zoom. A single
 * pointer that is a stylus, or any pointer when finger writing is allowed, builds a stroke from
 * each move's batched and current points. In stylus-only mode a finger instead drags the page once
 * it is zoomed past the initial scale. A second pointer that lands within 200 ms of the first
 * switches later moves to applyZoom, which uses computePinchScale and the last and current
 * positions of both pointers that onTouchEvent records. Drag and zoom store the offsets that are
 * passed to moveTo when the gesture ends, and progressHandler updates or dismisses the scale
 * dialog.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.nj.wellsign.young.quill.input.StylusDetector;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.config.SdkConfig;
import com.nj.wellsign.young.wellsignsdk.dialog.ProgressDialogHelper;

public class ZoomTouchHandler extends TouchHandlerBase
{
  /**
   * Obtained on the first ACTION_DOWN, cleared for each later gesture and recycled in onDetach; it
   * feeds the speed-based pressure for finger strokes.
   */
  private VelocityTracker velocityTracker;
  /**
   * Shows the zoom percentage while pinching; applyZoom shows it and any pointer lift dismisses
   * it.
   */
  private ProgressDialogHelper scaleDialog;
  /**
   * Pressure of the previous point; finger pressure is averaged with it so that stroke width
   * changes smoothly.
   */
  private float lastPressure;
  private float downX;        // 按下时的X坐标
  private float pressure;
  // 上次拖拽后的X偏移，用于判断是否需要阻止父容器拦截触摸事件
  private int lastDragOffsetX;

  private float lastX, lastY;
  private float currentX, currentY;
  /**
   * Both are set at ACTION_DOWN; downTime gates the quick-lift check on ACTION_POINTER_UP (100 ms)
   * and lastDownTime the second-finger window on ACTION_POINTER_DOWN (200 ms).
   */
  private long downTime;
  private long lastDownTime;
  private View view;

  private float lastSecondX, lastSecondY;  // 上次第二个手指的位置
  private float secondX, secondY;          // 第二个手指的当前位置
  private float secondDownX;
  // 最大速度
  private float maxVelocity = 7.0f;
  private com.nj.wellsign.young.quill.Stroke currentStroke = null;
  /**
   * -1 means no pointer is tracked; ACTION_DOWN sets the primary id, ACTION_POINTER_DOWN the
   * secondary one, and lifts, cancel and resetState clear them.
   */
  private int primaryPointerId = -1;
  private int secondaryPointerId = -1;

  /**
   * Portrait takes X from the page state and Y from the page bounds, landscape the reverse; these
   * values go to moveTo when the gesture ends.
   */
  private int fixedOffsetX, fixedOffsetY;  // 缩放后的偏移
  private int dragOffsetX, dragOffsetY;  // 拖拽后的偏移

  protected ZoomTouchHandler(final HandWriterView handWriterView)
  {
    super(handWriterView);
    this.view = handWriterView;
    // The dialog is built once here and reused for every pinch.
    scaleDialog = ProgressDialogHelper.create(getContext(), R.layout.dialog_scale);
  }

  /**
   * 计算缩放倍数，缩放后超过初始倍率10倍时进行限制
   * @return 最终缩放因子
   */
  private float computePinchScale()
  {
    // 计算上次两点间距离
    float lastDistanceX = lastX - lastSecondX;  // X方向距离
    float lastDistanceY = lastY - lastSecondY;  // Y方向距离
    // Example: previous points (0,0) and (30,40) are 50 apart; if they are now (0,0) and (60,80),
    // which are 100 apart, the factor is 2.
    float lastDistance = (float) Math.sqrt(lastDistanceX * lastDistanceX + lastDistanceY * lastDistanceY);  // 对角线距离

    // 距离太小不处理
    if (lastDistance < 10) return 1.0f;

    // 计算当前两点间距离
    float currentDistanceX = currentX - secondX;
    float currentDistanceY = currentY - secondY;
    float currentDistance = (float) Math.sqrt(currentDistanceX * currentDistanceX + currentDistanceY * currentDistanceY);  // 对角线距离

    // 对角线缩放因子
    float diagonalScaleFactor = currentDistance / lastDistance;

    // X、Y方向距离平均值的绝对值
    float averageDistance = Math.abs((currentDistanceX + currentDistanceY) / 2);

    // scale/initScale is the zoom relative to the initial scale; when the pinch would push it
    // above 10, the factor is cut so the result lands on exactly 10. Example: a ratio of 8 and a
    // pinch factor of 1.5 give 12, so the factor becomes 10/8 = 1.25.
    float scaleFactor;
    if(averageDistance<0){
      scaleFactor = 1.0f;
    }else if(diagonalScaleFactor * (getPage().getState().scale / getPage().getInitScale())>10){
      // 超过初始倍率的10倍时限制缩放
      scaleFactor = 10 / (getPage().getState().scale / getPage().getInitScale());
    }else{
      scaleFactor = diagonalScaleFactor;
    }
    return scaleFactor;
  }

  /**
   * 根据速度计算笔触压力
   */
  private void updatePressureFromVelocity()
  {
    // Zero means there is no previous pressure, so it is taken as full pressure.
    if (lastPressure == 0)
    {
      lastPressure = 1f;
    }
    // 计算速度
    float velocity = Math.abs(velocityTracker.getXVelocity()) +
        Math.abs(velocityTracker.getYVelocity());
    // Must run after computeCurrentVelocity, as ACTION_MOVE does. Speed is in pixels per
    // millisecond with each axis capped at maxVelocity, so the sum can reach 14 and this value can
    // drop below zero; the floor keeps it at 0.3 or more. Example: a speed of 3.5 gives 0.5, and
    // with lastPressure 1 the result is 0.75.
    float newPressure = 1 - velocity / maxVelocity;
    if (newPressure <= 0.3) newPressure = 0.3f;
    pressure = (lastPressure + newPressure) / 2;
  }

  /**
   * Moves the page by the pointer's change since the last move, then records the offsets that
   * ACTION_UP passes to moveTo. The caller must update lastX/lastY after each call, or the next
   * move would apply the same distance again.
   */
  private void dragPage() {
    // 计算拖拽偏移量
    float dx = currentX - lastX;
    float dy = currentY - lastY;
    Page page = getPage();
    Log.i("move","dx:"+dx+",dy:"+dy);
    System.out.println("dx:"+dx+",dy:"+dy);
    // When no page is loaded, nothing moves and no offsets are recorded.
    if (page.getCurrentPage() == null) {
      return;
    }
    // 使用拖拽偏移量更新页面状态（通过平移实现）
    PageState state = page.state.translate(dx, dy);
    page.setState(state, handWriterView.bitmap);
    page.refresh(handWriterView.bitmap);

    // 强制重新绘制

    handWriterView.invalidate();
    PageState newState = page.getState();
    // The bounds-based offset is capped at zero, while the state-based one is used as it is.
    if (page.isPortrait()) {//当前是竖屏
      dragOffsetX = (int) newState.offsetX;

      dragOffsetY = (int)page.getCurrentPage().getBounds().top;
      if(dragOffsetY > 0) dragOffsetY = 0;

    } else {//当前是横屏
      dragOffsetX = (int)page.getCurrentPage().getBounds().left;
      if(dragOffsetX > 0) dragOffsetX = 0;

      dragOffsetY = (int)newState.offsetY;
    }
    // X轴偏移有变化时请求父容器不要拦截触摸事件，否则允许父容器拦截
    if(lastDragOffsetX!=dragOffsetX){
      view.getParent().requestDisallowInterceptTouchEvent(true);
    }else if(lastDragOffsetX==dragOffsetX){
      view.getParent().requestDisallowInterceptTouchEvent(false);
    }
    lastDragOffsetX = dragOffsetX;
  }

  /**
   * 绘制内容到视图
   *
   * @param canvas 待绘制的canvas
   * @param tempBm 临时bitmap
   */
  @Override
  protected void drawContent(Canvas canvas, Bitmap tempBm)
  {
    canvas.drawBitmap(tempBm, 0, 0, null);
  }

  /**
   * Returning true keeps the gesture coming to this view. toolType reads only the first pointer
   * and stays 0 when StylusDetector already reported a stylus, so the finger checks below only
   * match when it did not.
   */
  @Override
  protected boolean onTouchEvent(MotionEvent event) {
    final int action = event.getActionMasked();
    boolean isStylus = StylusDetector.isStylus(event);
    int toolType = 0;
    if(!isStylus){
      toolType = event.getToolType(0);
      if(toolType==MotionEvent.TOOL_TYPE_STYLUS){
        isStylus = true;
      }
    }
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastDownTime = System.currentTimeMillis();
        downTime = lastDownTime;
        resetTouch();
        currentX = event.getX();
        lastX = currentX;
        downX = lastX;
        currentY = event.getY();
        lastY = currentY;
        // A primary pointer still set here means the previous gesture got neither ACTION_UP nor
        // ACTION_CANCEL; this down only clears it and starts nothing.
        if(primaryPointerId!=-1){
          primaryPointerId = -1;
          return true;
        }
        // 检查是否在有效绘制范围内
        if (handWriterView.isOutside(event)) {
          System.out.println("不在手写区域内，返回了");
          return false;
        }
        System.out.println("在手写区域内");
        // 正在绘图时清理笔触并返回
        if (getPage().drawing) {
          handWriterView.clearStroke();  // 清理笔触
          return true;  // 正在绘图，返回
        }

        // 笔输入或允许手指书写时才开始笔画
        if(isStylus || !SdkConfig.stylusOnly) {
          // 记录下第一个点坐标
          xPoints.add(downX);
          yPoints.add(lastY);
          // Stylus pressure comes from the event; a finger starts at full pressure, which
          // updatePressureFromVelocity then lowers with speed.
          lastPressure = isStylus ? event.getPressure() : 1.0f;
          pressure = lastPressure;
          pressures.add(pressure);
          // 准备绘制
          prepareStroke();
          currentStroke = createStroke();
          currentStroke.pressureMode = isStylus;
        }
        // The pointer is tracked even when no stroke was started, so a finger in stylus-only mode
        // can still drag or pinch.
        primaryPointerId = event.getPointerId(0);
        secondaryPointerId = -1;
        // The tracker is created once (again after a detach) and reused. It is cleared on each new
        // gesture so that old samples do not skew the velocity.
        if (velocityTracker == null) {
          velocityTracker = VelocityTracker.obtain();
        } else {
          velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (handWriterView.isOutside(event)) {
          System.out.println("不在手写区域内，返回了");
          return false;
        }
        // With no tracked primary pointer, the down was refused or the gesture was reset, so moves
        // are ignored.
        if (primaryPointerId == -1)  return true;
        // 获取第一个手指的坐标（主触摸点）
        final int primaryPointerIndex = event.findPointerIndex(primaryPointerId);
        if (primaryPointerIndex == -1)  return true;
        currentX = event.getX(primaryPointerIndex);  // 更新当前X坐标
        currentY = event.getY(primaryPointerIndex);  // 更新当前Y坐标
        // lastX/lastY are updated whether or not the page moved, so a drag starts from the current
        // point once the zoom allows it.
        if(toolType==MotionEvent.TOOL_TYPE_FINGER&&SdkConfig.stylusOnly&&secondaryPointerId==-1){//仅笔可书写&&是手指输入&&第二个手指没按下：拖动页面
          // 获取第一个手指的坐标（主触摸点）

          currentX = event.getX(primaryPointerIndex);
          currentY = event.getY(primaryPointerIndex);
          if(getPage().state.scale>getPage().getInitScale()){//当前倍率大于初始倍率时才可拖动
            System.out.println("倍率大于初始scale，移动");
            dragPage();//平移页面
          }else{
            System.out.println("倍率小于或者等于初始scale");
          }
          lastX = currentX;
          lastY = currentY;
          return true ;
        }else if(secondaryPointerId != -1){//如果按下第二根手指了
          // 获取第二个手指的坐标
          final int secondaryPointerIndex = event.findPointerIndex(secondaryPointerId);
          if (secondaryPointerIndex == -1)  return true;
          secondX = event.getX(secondaryPointerIndex);  // 更新第二手指X坐标
          secondY = event.getY(secondaryPointerIndex);  // 更新第二手指Y坐标

          // 如果两个手指都存在，应用缩放
          applyZoom();
          return false;
        }


        // 正常绘制模式
        // 笔输入或允许手指书写时才做下面的处理
        if (isStylus || !SdkConfig.stylusOnly) {
          // 更新速度追踪器，计算速度
          velocityTracker.addMovement(event);
          // The tracker is fed on every drawing move, though only finger pressure reads the
          // velocity.
          velocityTracker.computeCurrentVelocity(1, maxVelocity);
          if (!isStylus) {
            updatePressureFromVelocity();  // 根据速度设置笔压
          }else{
            pressure = event.getPressure(primaryPointerIndex);
          }
          // 处理历史批量点，确保连续性
          final int N = event.getHistorySize();
          // Once the shared point lists pass 500 entries they are emptied and a new stroke object
          // is started, which bounds the lists during a long gesture.
          if(xPoints.size()>500){
            xPoints.clear();
            yPoints.clear();
            pressures.clear();
            // 开始新的笔触
            currentStroke = createStroke();
            currentStroke.pressureMode = isStylus;
          }
          // Points batched into this event are added before the current one so fast movement still
          // gives a continuous line; for a finger each gets the pressure computed for this event.
          for (int i = 0; i < N; i++) {
            final float historyX = event.getHistoricalX(primaryPointerIndex, i);
            final float historyY = event.getHistoricalY(primaryPointerIndex, i);
            // 检查是否越界
            if (handWriterView.isOutside(historyX, historyY)) {
              // 越界时绘制当前笔画并返回
              handWriterView.drawStroke(currentStroke);
              // If a batched point lies outside the area, the stroke is drawn as it stands and the
              // rest of the event's points are dropped.
              return true;
            }
            xPoints.add(historyX);
            yPoints.add(historyY);
            if(!isStylus){
              float averagePressure = (lastPressure + event.getHistoricalPressure(primaryPointerIndex, i)) / 2;
              pressures.add(pressure);
              lastPressure = averagePressure;
            }else{
              pressures.add(event.getHistoricalPressure(primaryPointerIndex, i));
            }


          }
          // 处理当前点
          if (!handWriterView.isOutside(currentX, currentY)) {
            xPoints.add(currentX);
            yPoints.add(currentY);
            lastPressure = pressure;
            pressures.add(pressure);
          }
          currentStroke.addPoints(xPoints, yPoints, pressures);
          // At or below the initial scale the page is redrawn first, and the stroke is then drawn
          // on top of it.
          if(handWriterView.getPage().getState().scale<=handWriterView.getPage().getInitScale()){
            handWriterView.getPage().getCurrentPage().redraw();
          }
          handWriterView.drawStroke(currentStroke);
          return true;
        }
        return true;
      case MotionEvent.ACTION_UP://主手指抬起了
        primaryPointerId = -1;
        if(secondaryPointerId!=-1){
          secondaryPointerId = -1;
        }
        for (int i = 0; i < xPoints.size(); i++) {
          Log.i(ZoomTouchHandler.class.getName(),"x:"+xPoints.get(i)+",y:"+yPoints.get(i));
        }
        // secondaryPointerId is already -1 here, so this only checks for a finger in stylus-only
        // mode; moveTo receives the drag offsets and the zoom relative to the initial scale.
        if(toolType==MotionEvent.TOOL_TYPE_FINGER&&SdkConfig.stylusOnly&&secondaryPointerId==-1){//仅笔可书写&&是手指输入&&第二个手指没按下
          handWriterView.moveTo(dragOffsetX, dragOffsetY, getPage().getState().scale / getPage().getInitScale(), true);
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        secondaryPointerId = -1;
        primaryPointerId = -1;
        return true;
      case MotionEvent.ACTION_POINTER_DOWN:
          // 如果距离主指按下时间超过200ms，认为不是有效的第二指
          if (System.currentTimeMillis() - lastDownTime > 200) {
            return false;
          }
          // 检查是否在有效区域内
          if (handWriterView.isOutside(event)) return true;

          // 如果正在绘图，禁止缩放
          if (getPage().drawing) {
            handWriterView.clearStroke();
            return true;
          }

          // 不允许缩放时返回
          if (!canZoom()) return true;

          // 如果主指未按下，无法响应缩放
          if (primaryPointerId == -1) return true;
          // 如果已存在第二指，忽略
          if (secondaryPointerId != -1) return true;
          // The second pointer's start is copied into the last values so the first pinch move
          // measures change from here, not from stale positions.
          final int actionIndex = event.getActionIndex();
          secondX = event.getX(actionIndex);
          secondY =event.getY(actionIndex);
          lastSecondX = secondX;
          lastSecondY = secondY;
          secondDownX = secondX;
          secondaryPointerId = event.getPointerId(actionIndex);
          return true;
      case MotionEvent.ACTION_POINTER_UP://有手指抬起了
        // Message 2 dismisses the scale dialog; the handler runs it on the thread that created it,
        // not on this new thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            Message msg = new Message();
            msg.what = 2;
            progressHandler.sendMessage(msg);
          }
        }).start();
        // 如果禁用了缩放功能，则直接返回
        if (!canZoom()) return true;

        // 如果第一个点的指针ID为无效值，则直接返回
        if (primaryPointerId == -1) return true;

        // 获取抬起点的指针ID
        int ptid = event.getPointerId(event.getActionIndex());

        // 如果抬起的指针既不是第一个点也不是第二个点，则直接返回
        if (primaryPointerId != ptid
            && secondaryPointerId != ptid) return true;

        // A lift within 100 ms of the first down, with less than 100 px of rightward travel, keeps
        // both pointer ids and only schedules a refresh 200 ms later; the difference is signed, so
        // any leftward travel also passes.
        if (System.currentTimeMillis() - downTime < 100) {
          if(currentX - lastX < 100){
            // 短时间内抬起时延迟刷新
            redrawHandler.sendEmptyMessageDelayed(0,200);
            return true;
          }

        }
        // Otherwise the pinch ends and the view moves to the offsets and relative zoom stored by
        // the last applyZoom.
        secondaryPointerId = -1;
        primaryPointerId = -1;
        handWriterView.moveTo(fixedOffsetX, fixedOffsetY, getPage().getState().scale / getPage().getInitScale(), true);
        return true;
    }
    return false;
  }

  /**
   * 用于更新或关闭缩放比例对话框
   */
  private Handler progressHandler = new Handler() {
    @Override
    public void handleMessage(Message msg)
    {
      // Message 1 carries the absolute scale, shown as a percentage of the initial scale; for
      // example scale 3 with initial scale 1.5 shows 200%.
      int what = msg.what;
      if (what == 1)
      {
        // 显示当前缩放比例
        float progress = (float) msg.obj;
        progress = (int)((progress / getPage().getInitScale()) * 100);

        String msgstr = (int)progress + "%";
        scaleDialog.setMessage(msgstr);
      }
      else if (what == 2)
      {
        // 关闭进度对话框
        scaleDialog.dismiss();
      }
    }
  };

  private Handler redrawHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      // Runs the delayed refresh from a quick pointer lift; the message contents are ignored.
      handWriterView.refresh();
    }
  };

  @Override
  protected void onDetach() {
    // The next ACTION_DOWN obtains a new tracker.
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  @Override
  protected void resetState() {
    // Clearing the primary id makes later moves ignored until a new ACTION_DOWN.
    super.resetState();
    primaryPointerId = -1;
  }

  /**
   * Applies one pinch step. The scale is multiplied by computePinchScale's factor, and the offset
   * is shifted so the content under the old midpoint of the two pointers sits under the new
   * midpoint. Afterwards the current positions become the last ones, so each move applies only the
   * change since the previous move.
   */
  public void applyZoom() {
    // 获取当前平移和缩放信息
    Page page = getPage();
    float scrollX = page.state.offsetX;
    float scrollY = page.state.offsetY;
    float currentScale = page.state.scale;
    float scaleFactor = computePinchScale();
    float scale = currentScale * scaleFactor;

    int width = handWriterView.bitmap.getWidth();
    int height = handWriterView.bitmap.getHeight();
    float setScrollX, setScrollY;

    float lastCenterX = (lastX+lastSecondX)/2;
    float lastCenterY = (lastY + lastSecondY)/2;
    float currentCenterX = (currentX+secondX) / 2;
    float currentCenterY = (currentY+secondY) / 2;
    // Example: offset 0, old midpoint 100, factor 2 and new midpoint 120 give -200 + 120 = -80;
    // content that was at 100 on screen now lands at -80 + 200 = 120.
    setScrollX = scrollX*scaleFactor - lastCenterX*scaleFactor + currentCenterX;
    setScrollY = scrollY*scaleFactor - lastCenterY *scaleFactor + currentCenterY;

    // Above the initial scale the pen width is multiplied by initScale/scale, so initial 1.5 and
    // scale 3 halve it; at or below it the initial width is used.
    page.setTransform(setScrollX, setScrollY, scale, handWriterView.bitmap);
    //缩放倍率小于或等于初始倍率时使用初始笔宽
    if(page.getInitScale()>=scale){
      handWriterView.setPenThickness(handWriterView.getInitPenThickness());
    }else{
      float penThickness = handWriterView.getInitPenThickness() * (page.getInitScale()/scale);
      handWriterView.setPenThickness(penThickness);
    }
    if(scale<=page.getInitScale()){
      System.out.println("走上面设置原始的高度了");
      handWriterView.drawPage(page.getCurrentPage().getBitmap(),getContext());//到初始倍率的时候
    }else{
      // The scale is passed truncated to an int.
      handWriterView.drawPage(page.getCurrentPage().getWidth(),page.getCurrentPage().getHeight(),page.isPortrait(),getContext(),(int)page.getCurrentPage().getBounds().left,(int)page.getCurrentPage().getBounds().top,(int) scale);

    }
    page.refresh(handWriterView.bitmap);
    handWriterView.invalidate();
    // 直接更新状态

    lastX = currentX;
    lastSecondX = secondX;
    lastY = currentY;
    lastSecondY = secondY;
    scrollX = setScrollX;
    scrollY = setScrollY;

    // Same orientation rule as in dragPage; these are the offsets ACTION_POINTER_UP passes to
    // moveTo.
    if(page.isPortrait()){//竖屏
      fixedOffsetX = (int)scrollX;
      fixedOffsetY = (int)page.getCurrentPage().getBounds().top;
      if (fixedOffsetY > 0) fixedOffsetY = 0;
    }else{//横屏
      fixedOffsetX = (int)page.getCurrentPage().getBounds().left;
      if (fixedOffsetX > 0) fixedOffsetX = 0;
      fixedOffsetY = (int)scrollY;
    }

    // The dialog is shown on each zoom move, and message 1 sets its text from the scale after
    // setTransform.
    scaleDialog.show();
    new Thread(new Runnable() {
      @Override
      public void run() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = getPage().getState().scale;
        progressHandler.sendMessage(msg);
      }
    }).start();

  }
}
