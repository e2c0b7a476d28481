package com.torsano.data.stories

/**
 * The user's read, answer and viewed state of stories, pages and clips (implemented by
 * [UserStatusRepositoryImpl]).
 */
internal interface StoryStatusRepository
