// Cloud functions the app calls through ParseCloud.

// How much each action the app reports moves a post's score: 1 open, 2 like, 3 save, 4 unlike,
// 5 unsave. The hot list orders by score.
const SCORE_STEPS = { 1: 1, 2: 2, 3: 3, 4: -2, 5: -3 };

Parse.Cloud.define('updateScore', async (request) => {
  const step = SCORE_STEPS[request.params.action];
  if (step === undefined) {
    throw new Parse.Error(Parse.Error.INVALID_QUERY, 'Unknown action: ' + request.params.action);
  }
  const post = await new Parse.Query('Post').get(request.params.postId, { useMasterKey: true });
  post.increment('score', step);
  await post.save(null, { useMasterKey: true });
  return post.get('score');
});

Parse.Cloud.define('resendEmailVerification', async (request) => {
  const user = await new Parse.Query(Parse.User).get(request.params.userId, { useMasterKey: true });
  if (user.get('emailVerified')) {
    throw new Parse.Error(Parse.Error.OTHER_CAUSE, 'The email is already verified');
  }
  await Parse.User.requestEmailVerification(user.get('email'), { useMasterKey: true });
  return 'sent';
});
