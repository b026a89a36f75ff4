package com.app.pheducation.entity.event

/** Members were added to a group. */
class GroupMemberEvent
