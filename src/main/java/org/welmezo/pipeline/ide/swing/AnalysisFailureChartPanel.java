/*
 * Draws a histogram of analysis failures over time and rebuilds its data whenever the failure
 * model notifies it. update() counts failures per exact millisecond and records the earliest and
 * latest times. paint() then runs adjust() to derive the bucket width and the pixel scale from
 * those bounds and the panel size, and calculateStatistics() folds the counts into buckets. The
 * paint helpers then draw the bound marks, axis, bars and labels. Mouse listeners store the
 * pointer position so paint() can label the time under it.
 */
package org.welmezo.pipeline.ide.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import org.welmezo.pipeline.ide.AnalysisFailure;
import org.welmezo.pipeline.ide.AnalysisFailureModel;

/**
 * A chart-like panel for displaying information of failure jobs.
 */
public class AnalysisFailureChartPanel extends JPanel implements Observer
{

	/**
	 * Milliseconds per horizontal pixel; adjust() recomputes it on every paint.
	 */
	protected long zoomRate = 1000;

	/**
	 * Width of one time bucket in milliseconds; adjust() replaces this initial value with a whole
	 * number of minutes.
	 */
	protected long oneScale = 60 * 10 * 1000; // 10 min.

	protected AnalysisFailureModel afModel;

	/**
	 * Failure count per exact timestamp, keyed by Long milliseconds with Integer values; update()
	 * replaces it on each notification.
	 */
	protected Map counter;

	

	Font defaultFont = new Font("Courier New", Font.PLAIN, 8);

	Font timeScaleFont = new Font("Verdana", Font.PLAIN, 8);

	Font keyTimeFont = new Font("Verdana", Font.BOLD, 10);

	SimpleDateFormat dateFormat;

	DateFormat dateFormatDateOnly;

	DateFormat dateFormatTimeOnly;

	DateFormat dateFormatHHMM;

	public AnalysisFailureChartPanel(AnalysisFailureModel model)
	{
		super();
		this.afModel = model;
		this.afModel.addObserver(this);
		this.counter = new Hashtable();
		this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		this.dateFormatDateOnly = new SimpleDateFormat("yyyy.MM.dd");
		this.dateFormatTimeOnly = new SimpleDateFormat("HH:mm:ss");
		this.dateFormatHHMM = new SimpleDateFormat("HH:mm");
		this.addMouseListener(new ChartPanelMouseListener(this));
		this.addMouseMotionListener(new ChartPanelMouseMotionListener(this));

	}

	/**
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable obs, Object arg)
	{
		List analysisFailures = afModel.listAnalysisFailures();
		Date minDate = null, maxDate = null;
		this.counter = new Hashtable();
		int i = 0;
		for (Iterator iter = analysisFailures.iterator(); iter.hasNext();)
		{
			AnalysisFailure af = (AnalysisFailure) iter.next();
			Date time = new Date(af.time.getTime());

			// The first failure seeds both bounds; later ones only widen them.
			if (i == 0)
			{
				minDate = maxDate = time;
			}
			else
			{
				if (minDate.after(time))
				{
					minDate = time;
				}
				if (maxDate.before(time))
				{
					maxDate = time;
				}
			}

			// Failures at the same millisecond share one key, so two failures at one instant are
			// stored as a count of 2.
			Long key = new Long(time.getTime());

			if (this.counter.containsKey(key))
			{
				int current = ((Integer) this.counter.get(key)).intValue();
				this.counter.put(key, new Integer(current + 1));
			}
			else
			{
				this.counter.put(key, new Integer(1));
			}

			i++;
		}

		// These bounds drive the whole time axis in adjust(); with no failures both are 0, as before
		// the first update.
		this.minTime = minDate == null ? 0 : minDate.getTime();
		this.maxTime = maxDate == null ? 0 : maxDate.getTime();

	}

	int headerHeight = 10;

	int baseHeight = 70;

	int leftInset = 25;

	int rightInset = 30;

	int cellMargin = 3;

	long minTime, maxTime;

	long scaleTimeBeforeMinTime, scaleTimeAfterMinTime, scaleTimeBeforeMaxTime,
	scaleTimeAfterMaxTime;

	int w, h;

	float horizontalZoom;

	float verticalZoom;

	long oneUnit;

	Map statisticPerScale;

	int maxValue;

	int mouseX, mouseY;

	public void paint(Graphics g)
	{

		// the width and height of the visible area
		adjust();

		calculateStatistics();

		// Counts per pixel of drawable height, which is the panel height minus the band below the
		// base line and the header. With maxValue 8 and height 200, 8 / 120 is about 0.067, so a
		// count of 8 reaches 120 pixels above the base line.
		this.verticalZoom = maxValue / (float) (h - this.baseHeight - headerHeight);
		paintMinMaxScale(g);

		paintYAxis(g);

		paintScaleBarAndHistogram(g);
		// mouseX is 0 before the first move and -1 after the pointer leaves, so the hover label
		// appears only while the pointer is inside. The pixel is turned back into a time with the
		// same zoomRate used for the bars.
		if (mouseX > 0)
		{
			Date mouseTime = new Date((mouseX - leftInset) * zoomRate + scaleTimeBeforeMinTime);

			g.drawString(dateFormatTimeOnly.format(mouseTime), mouseX, h - 10);
		}
	}

	protected void adjust()
	{
		w = getWidth();
		h = getHeight();
		// scale width derived from the time range and the panel width
		this.oneScale = 50 * (maxTime - minTime) / (w - leftInset - rightInset);

		// round down to whole minutes, one minute at least
		this.oneScale /= (1000 * 60);
		this.oneScale = Math.max(this.oneScale, 1) * (1000 * 60);

		// Bounds are snapped to multiples of oneScale counted from the epoch, so every bucket
		// start matches a key built by calculateStatistics().
		this.scaleTimeBeforeMinTime = minTime - minTime % oneScale;
		this.scaleTimeAfterMinTime = minTime - minTime % oneScale + oneScale;
		this.scaleTimeBeforeMaxTime = maxTime - maxTime % oneScale;
		this.scaleTimeAfterMaxTime = maxTime - maxTime % oneScale + oneScale;

		this.horizontalZoom = this.scaleTimeAfterMaxTime - this.scaleTimeBeforeMinTime;
		this.horizontalZoom /= (w - leftInset - rightInset);

		// Counting buckets have the same width as the drawn scale steps.
		this.oneUnit = oneScale;
		// Span of the snapped range divided by the drawable width, truncated to whole milliseconds
		// per pixel.
		this.zoomRate = (scaleTimeAfterMaxTime - scaleTimeBeforeMinTime) / (getWidth() - (leftInset + rightInset));
	}

	protected void paintMinMaxScale(Graphics g)
	{
		int minTimeX = leftInset + (int) ((minTime - scaleTimeBeforeMinTime) / zoomRate);

		int maxTimeX = leftInset + (int) ((maxTime - scaleTimeBeforeMinTime) / zoomRate);
		// draw the pointer at min and max date

		g.setColor(Color.red);

		// notch of the time scale

		g.drawLine(minTimeX, h - this.baseHeight, minTimeX, h - this.baseHeight + 10);
		g.drawLine(maxTimeX, h - this.baseHeight, maxTimeX, h - this.baseHeight + 10);

		// labels of the min and max time

		g.setFont(keyTimeFont);

		// A bound of 0 means no failures have been seen, so its time label is left out.
		if (minTime > 1)
			g.drawString(dateFormatTimeOnly.format(new Date(minTime)), minTimeX - 20, h - 20);
		if (maxTime > 1)
			g.drawString(dateFormatTimeOnly.format(new Date(maxTime)), maxTimeX - 20, h - 20);

	}

	protected void calculateStatistics()
	{
		// ---start of statistic the case of Failure.
		this.statisticPerScale = new Hashtable();
		Iterator iter = counter.keySet().iterator();
		// Stays -1 when counter is empty, so paintYAxis() draws no ticks.
		maxValue = -1;
		while (iter.hasNext())
		{
			Long counterKey = (Long) iter.next();
			int counterInt = ((Integer) this.counter.get(counterKey)).intValue();
			// Floors the timestamp to its bucket start. With 12-minute buckets, a failure at
			// 2,165,000 ms is counted under 2,160,000.
			Long key = new Long((counterKey.longValue() / oneUnit) * oneUnit);
			int thisValue = 0;

			if (statisticPerScale.containsKey(key))
			{
				int current = ((Integer) this.statisticPerScale.get(key)).intValue();
				thisValue = current + counterInt;
			}
			else
			{
				thisValue = counterInt;
			}
			this.statisticPerScale.put(key, new Integer(thisValue));
			if (maxValue < thisValue)
				maxValue = thisValue;
		}
	}

	protected void paintYAxis(Graphics g)
	{
		// draw the y axis
		g.setColor(Color.blue);
		g.drawLine(leftInset, 0, leftInset, h);

		for (int i = 0; i <= maxValue; i++)
		{
			int heightFromBase = (int) (i / this.verticalZoom);
			int y = h - this.baseHeight - heightFromBase;
			g.drawLine(leftInset - 2, y, leftInset + 2, y);
			g.drawString("" + i, 0, y);

		}
	}

	protected void paintScaleBarAndHistogram(Graphics g)
	{

		// draw the time scale
		g.setColor(Color.black);
		g.setFont(timeScaleFont);
		// Walks every bucket boundary from the snapped minimum to the snapped maximum plus one
		// step. At each one it draws a tick, an HH:mm label and the bar for the bucket starting
		// there.
		for (long scaleTime = scaleTimeBeforeMinTime; scaleTime <= scaleTimeAfterMaxTime; scaleTime += this.oneScale)
		{

			int scaleX = leftInset + (int) ((scaleTime - scaleTimeBeforeMinTime) / zoomRate);
			g.drawLine(scaleX, h - this.baseHeight + 10, scaleX, h - this.baseHeight - 10);
			g.drawString(dateFormatHHMM.format(new Date(scaleTime)), scaleX - 10, h - this.baseHeight + 20);

			// The lookup hits because scaleTime starts at a multiple of oneScale and oneUnit
			// equals oneScale. Buckets without failures draw as zero-height bars.
			Integer value = (Integer) this.statisticPerScale.get(new Long(scaleTime));
			if (value == null)
				value = new Integer(0);
			int statisticValue = value.intValue();
			String statisticStr = value.toString();

			// the height of the bar
			int cellHeight = (int) (statisticValue / this.verticalZoom);

			// The bar spans one bucket in pixels, inset by cellMargin on each side and widened by
			// one pixel.
			g.fillRect(scaleX + this.cellMargin, h - this.baseHeight - cellHeight,
					(int) (this.oneScale / zoomRate) - 2 * this.cellMargin + 1, cellHeight);

			// Only non-empty buckets get a count label, drawn from the bucket's horizontal
			// midpoint four pixels above the bar.
			if (statisticValue > 0)
				g.drawString(statisticStr, scaleX + (int) (this.oneScale / zoomRate) / 2, h - this.baseHeight - cellHeight - 4);

		}
	}

	static class ChartPanelMouseListener extends MouseAdapter
	{

		private final AnalysisFailureChartPanel chartPanel;

		ChartPanelMouseListener(AnalysisFailureChartPanel chartPanel)
		{
			this.chartPanel = chartPanel;
		}

		/**
		 * Resetting the position to -1 makes the next paint drop the hover label.
		 */
		public void mouseExited(MouseEvent me)
		{
			chartPanel.mouseY = -1;
			chartPanel.mouseX = -1;
			chartPanel.repaint();
		}

	}

	static class ChartPanelMouseMotionListener extends MouseMotionAdapter
	{

		private final AnalysisFailureChartPanel chartPanel;

		ChartPanelMouseMotionListener(AnalysisFailureChartPanel chartPanel)
		{
			this.chartPanel = chartPanel;
		}

		/**
		 * Each pointer move stores the position and repaints, so the hover label follows the
		 * pointer.
		 */
		public void mouseMoved(MouseEvent me)
		{
			chartPanel.mouseX = me.getX();
			chartPanel.mouseY = me.getY();
			chartPanel.repaint();
		}

	}

	public Dimension getMinimumSize()
	{
		return new Dimension(400, 200);
	}

	public Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

}
