/*
 * Exercises the bought-course homepage as opened from the course list. openFromMyCourses fetches
 * the course order and passes it serialized along with its id. watchButton waits for the three
 * chapter rows before reaching a row's button. Clicks on those buttons are observed through the
 * static last room parameters that GenseeLive and GenseeVod record. Chapters with an open room
 * start the live room, finished ones start the replay, and ones not yet open show a message dialog
 * instead.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gensee.entity.InitParam;
import com.google.gson.Gson;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GenseeVod;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.busi.course.detail.LiveLauncher;
import com.solmerel.future.live.model.ChapterList;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.widget.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseHomepageActivityTest extends AppTestBase {

	@After
	public void forgetRooms() {
		// Clears the recorded rooms after each test; otherwise a room from an earlier test would
		// survive and the null check in eachChapterStatusHasItsAction could fail.
		GenseeLive.last = null;
		GenseeVod.last = null;
	}

	private static CourseHomepageActivity openFromMyCourses(String courseId) {
		// The fetched detail goes into an array so the subscriber lambda can set it. Its toString
		// form is what the intent carries as the course extra.
		CourseDetail[] course = new CourseDetail[1];
		CourseRepository.getCourseOrder(courseId).subscribe(detail -> course[0] = detail);
		waitFor(() -> course[0] != null);
		return start(CourseHomepageActivity.class,
				new Intent().putExtra("courseId", courseId).putExtra("course", course[0].toString()));
	}

	private static TextView watchButton(CourseHomepageActivity homepage, int position) {
		RecyclerView chapters = homepage.findViewById(R.id.rcv_outline);
		// findViewHolderForAdapterPosition finds only laid-out rows, so both the item count and
		// the child count must reach three. Every course used here has three chapters.
		waitFor(() -> chapters.getAdapter().getItemCount() == 3 && chapters.getChildCount() == 3);
		return chapters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_watch);
	}

	@Test
	public void showsTheCourseAndItsChaptersAndOpensTheLiveRoom() {
		login(PUPIL);
		CourseHomepageActivity homepage = openFromMyCourses("c02");
		assertEquals("初一数学一元一次方程", text(homepage, R.id.tv_title));
		assertEquals("主讲老师：张明", text(homepage, R.id.tv_teacher));
		assertTrue(text(homepage, R.id.tv_time).contains("共3讲"));
		TextView live = watchButton(homepage, 1);
		assertEquals("进入教室", live.getText().toString());
		live.performClick();
		InitParam room = GenseeLive.last;
		assertEquals("live.company.example", room.getDomain());
		assertEquals("30000022", room.getNumber());
		assertEquals("100022", room.getJoinPwd());
		assertEquals("小明同学", room.getNickName());
	}

	@Test
	public void eachChapterStatusHasItsAction() {
		login(PUPIL);
		TextView notOpen = watchButton(openFromMyCourses("c02"), 2);
		notOpen.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
		assertEquals("教室将在课程开始前15分钟开放， 请耐心等待~",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
		assertTrue(GenseeLive.last == null && GenseeVod.last == null);

		CourseHomepageActivity homepage = openFromMyCourses("c01");
		watchButton(homepage, 2).performClick();
		assertEquals("30000013", GenseeLive.last.getNumber());
		TextView replay = watchButton(homepage, 0);
		assertEquals("立即回放", replay.getText().toString());
		replay.performClick();
		assertEquals("40000011", GenseeVod.last.getNumber());
		watchButton(homepage, 1).performClick();
		waitFor(() -> "40000012".equals(GenseeVod.last.getNumber()));
		assertEquals("live.company.example", GenseeVod.last.getDomain());
	}

	@Test
	public void replayRoomNumberIsTheLastSegmentWithoutItsQuery() {
		login(PUPIL);
		// The chapter JSON gives a replay URL whose host becomes the domain and whose last path
		// segment, 456, becomes the room number with the query dropped.
		ChapterList chapter = new Gson().fromJson("{\"chapterDO\": {\"chapterId\": 21, \"stat\": 3, \"roomToken\": \"7\","
				+ " \"demand\": \"http://vod.example/training/site/v/456?nickname=x&k=y\"}}", ChapterList.class);
		LiveLauncher.startLive(openFromMyCourses("c02"), chapter, false, false);
		assertEquals("vod.example", GenseeVod.last.getDomain());
		assertEquals("456", GenseeVod.last.getNumber());
	}
}
