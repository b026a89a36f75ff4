package com.app.pheducation.entity.event

/** A group's name or notice changed. */
class ChatSettingEvent
